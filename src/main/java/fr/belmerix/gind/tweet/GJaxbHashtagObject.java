/*
 * A hashtag's text as one JAXB element. isSetText is false only for null, so an empty string
 * counts as set.
 */
package fr.belmerix.gind.tweet;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HashtagObject", propOrder = { "text" })
public class GJaxbHashtagObject extends AbstractJaxbObject {

  protected String text;

  public String getText() {
    return text;
  }

  public void setText(String value) {
    this.text = value;
  }

  public boolean isSetText() {
    return (this.text != null);
  }

}
