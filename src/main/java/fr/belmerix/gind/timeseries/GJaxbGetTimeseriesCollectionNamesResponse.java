/*
 * Answer listing collection names, each string marshalled as its own repeated
 * timeSeriesCollectionName element.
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
@XmlType(name = "", propOrder = { "timeSeriesCollectionName" })
@XmlRootElement(name = "getTimeseriesCollectionNamesResponse")
public class GJaxbGetTimeseriesCollectionNamesResponse extends AbstractJaxbObject {

  protected List<String> timeSeriesCollectionName;

  // Creates the list lazily, so callers never see null; the server fills this live list with
  // addAll.
  public List<String> getTimeSeriesCollectionName() {
    if (timeSeriesCollectionName == null) {
      timeSeriesCollectionName = new ArrayList<String>();
    }
    return this.timeSeriesCollectionName;
  }

  // False both when the list was never created and when it is empty, so these two cases look the
  // same.
  public boolean isSetTimeSeriesCollectionName() {
    return ((this.timeSeriesCollectionName != null) && (!this.timeSeriesCollectionName.isEmpty()));
  }

  public void unsetTimeSeriesCollectionName() {
    this.timeSeriesCollectionName = null;
  }

}
