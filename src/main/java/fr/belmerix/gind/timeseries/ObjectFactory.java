/*
 * Registry JAXB consults to create the time-series classes. Each method returns a fresh, empty
 * instance whose list properties appear lazily on the first get.
 */
package fr.belmerix.gind.timeseries;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Creates the requests and answers of the time-series service.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

  /**
   * Public no-argument constructor through which JAXB instantiates the registry.
   */
  public ObjectFactory() {
  }

  /**
   * Requests and answers come in pairs, one pair for each operation of Timeseries.
   */
  public GJaxbCreateTimeseriesCollection createGJaxbCreateTimeseriesCollection() {
    return new GJaxbCreateTimeseriesCollection();
  }

  public GJaxbCreateTimeseriesCollectionResponse createGJaxbCreateTimeseriesCollectionResponse() {
    return new GJaxbCreateTimeseriesCollectionResponse();
  }

  public GJaxbWrite createGJaxbWrite() {
    return new GJaxbWrite();
  }

  public GJaxbWriteResponse createGJaxbWriteResponse() {
    return new GJaxbWriteResponse();
  }

  public GJaxbGetTimeseriesCollectionNames createGJaxbGetTimeseriesCollectionNames() {
    return new GJaxbGetTimeseriesCollectionNames();
  }

  public GJaxbGetTimeseriesCollectionNamesResponse createGJaxbGetTimeseriesCollectionNamesResponse() {
    return new GJaxbGetTimeseriesCollectionNamesResponse();
  }

  public GJaxbDumpTimeseriesCollection createGJaxbDumpTimeseriesCollection() {
    return new GJaxbDumpTimeseriesCollection();
  }

  public GJaxbDumpTimeseriesCollectionResponse createGJaxbDumpTimeseriesCollectionResponse() {
    return new GJaxbDumpTimeseriesCollectionResponse();
  }

  public GJaxbRestoreTimeseriesCollection createGJaxbRestoreTimeseriesCollection() {
    return new GJaxbRestoreTimeseriesCollection();
  }

  public GJaxbRestoreTimeseriesCollectionResponse createGJaxbRestoreTimeseriesCollectionResponse() {
    return new GJaxbRestoreTimeseriesCollectionResponse();
  }

  /**
   * PointTo, Tag and Field have no XmlRootElement, so they are marshalled only when nested: a
   * point inside a write, and tags and fields inside a point.
   */
  public GJaxbPointTo createGJaxbPointTo() {
    return new GJaxbPointTo();
  }

  public GJaxbTag createGJaxbTag() {
    return new GJaxbTag();
  }

  public GJaxbField createGJaxbField() {
    return new GJaxbField();
  }

}
