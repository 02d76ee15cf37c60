/*
 * JAXB binding for one chart definition: an id, a title, a line chart section and a map section,
 * each null until set.
 */
package fr.belmerix.gind.sensors.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the fields themselves, written in propOrder order; each isSet method tests
 * only for null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChartConfig", propOrder = { "id", "title", "lineChart", "map" })
public class GJaxbChartConfig extends AbstractJaxbObject {

  protected String id;
  protected String title;
  // Line chart and map may both be set; nothing here requires one or the other.
  protected GJaxbLineChart lineChart;
  protected GJaxbMap map;

  public String getId() {
    return id;
  }

  public void setId(String value) {
    this.id = value;
  }

  public boolean isSetId() {
    return (this.id != null);
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String value) {
    this.title = value;
  }

  public boolean isSetTitle() {
    return (this.title != null);
  }

  public GJaxbLineChart getLineChart() {
    return lineChart;
  }

  public void setLineChart(GJaxbLineChart value) {
    this.lineChart = value;
  }

  public boolean isSetLineChart() {
    return (this.lineChart != null);
  }

  public GJaxbMap getMap() {
    return map;
  }

  public void setMap(GJaxbMap value) {
    this.map = value;
  }

  public boolean isSetMap() {
    return (this.map != null);
  }

}
