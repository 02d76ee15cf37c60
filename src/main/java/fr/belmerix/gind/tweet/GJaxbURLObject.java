/*
 * A link of a tweet bound by JAXB, written as url, then expanded_url. Only the second is renamed
 * through @XmlElement. Both isSet methods check only for null.
 */
package fr.belmerix.gind.tweet;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "URLObject", propOrder = { "url", "expandedUrl" })
public class GJaxbURLObject extends AbstractJaxbObject {

  protected String url;
  // Read and written as the element expanded_url.
  @XmlElement(name = "expanded_url")
  protected String expandedUrl;

  public String getUrl() {
    return url;
  }

  public void setUrl(String value) {
    this.url = value;
  }

  public boolean isSetUrl() {
    return (this.url != null);
  }

  public String getExpandedUrl() {
    return expandedUrl;
  }

  public void setExpandedUrl(String value) {
    this.expandedUrl = value;
  }

  public boolean isSetExpandedUrl() {
    return (this.expandedUrl != null);
  }

}
