/*
 * Body of the dump answer: a list of zip archives held as byte arrays, each marshalled by JAXB as
 * base64 text.
 */
package fr.belmerix.gind.timeseries;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "zip" })
@XmlRootElement(name = "dumpTimeseriesCollectionResponse")
public class GJaxbDumpTimeseriesCollectionResponse extends AbstractJaxbObject {

  protected List<byte[]> zip;

  // Creates the list on first call, so this never returns null and callers add archives to the
  // returned live list.
  public List<byte[]> getZip() {
    if (zip == null) {
      zip = new ArrayList<byte[]>();
    }
    return this.zip;
  }

  public boolean isSetZip() {
    return ((this.zip != null) && (!this.zip.isEmpty()));
  }

  public void unsetZip() {
    this.zip = null;
  }

}
