/*
 * A named media size bound by JAXB, written as name, w, h and resize. Width and height are Integer
 * wrappers, so a missing value stays null and isSetW or isSetH tells it apart from 0, unlike the
 * primitive doubles of GJaxbCoordinates.
 */
package fr.belmerix.gind.tweet;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SizeObject", propOrder = { "name", "w", "h", "resize" })
public class GJaxbSizeObject extends AbstractJaxbObject {

  protected String name;
  protected Integer w;
  protected Integer h;
  protected String resize;

  public String getName() {
    return name;
  }

  public void setName(String value) {
    this.name = value;
  }

  public boolean isSetName() {
    return (this.name != null);
  }

  // May return null; unboxing it into an int throws NullPointerException.
  public Integer getW() {
    return w;
  }

  public void setW(Integer value) {
    this.w = value;
  }

  public boolean isSetW() {
    return (this.w != null);
  }

  public Integer getH() {
    return h;
  }

  public void setH(Integer value) {
    this.h = value;
  }

  public boolean isSetH() {
    return (this.h != null);
  }

  public String getResize() {
    return resize;
  }

  public void setResize(String value) {
    this.resize = value;
  }

  public boolean isSetResize() {
    return (this.resize != null);
  }

}
