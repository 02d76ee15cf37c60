/*
 * A matching rule's tag and id, bound by JAXB and written in that order. Each isSet method checks
 * only for null.
 */
package fr.belmerix.gind.tweet;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MatchingRules", propOrder = { "tag", "id" })
public class GJaxbMatchingRules extends AbstractJaxbObject {

  protected String tag;
  protected String id;

  public String getTag() {
    return tag;
  }

  public void setTag(String value) {
    this.tag = value;
  }

  public boolean isSetTag() {
    return (this.tag != null);
  }

  public String getId() {
    return id;
  }

  public void setId(String value) {
    this.id = value;
  }

  public boolean isSetId() {
    return (this.id != null);
  }

}
