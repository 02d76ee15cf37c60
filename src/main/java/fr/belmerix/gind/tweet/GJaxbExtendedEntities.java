/*
 * The media list of a tweet's extended entities, bound by JAXB. The getter creates the list on
 * first use and callers change it in place. isSetMedia is false for a null or an empty list, and
 * unsetMedia drops the list.
 */
package fr.belmerix.gind.tweet;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtendedEntities", propOrder = { "media" })
public class GJaxbExtendedEntities extends AbstractJaxbObject {

  protected List<GJaxbMediaObject> media;

  public List<GJaxbMediaObject> getMedia() {
    if (media == null) {
      media = new ArrayList<GJaxbMediaObject>();
    }
    return this.media;
  }

  public boolean isSetMedia() {
    return ((this.media != null) && (!this.media.isEmpty()));
  }

  public void unsetMedia() {
    this.media = null;
  }

}
