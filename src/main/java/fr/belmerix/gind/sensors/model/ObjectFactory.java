/*
 * @XmlRegistry marks this class as the package's JAXB registry, so a JAXBContext built from the
 * package learns the types reachable from these methods. Each method returns a new instance from
 * the no-argument constructor, with nothing set. For a nested class, the method name joins the
 * outer and inner class names, so GJaxbStorageConfiguration.Time.DateFormatter comes from
 * createGJaxbStorageConfigurationTimeDateFormatter.
 */
package fr.belmerix.gind.sensors.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Creates the sensor models and their chart, map and storage settings.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

  /**
   * Kept public and without arguments so the registry can be instantiated by reflection.
   */
  public ObjectFactory() {
  }

  /**
   * The new model has null lists until a getter creates them, and both of its flags are false.
   */
  public GJaxbSensorModel createGJaxbSensorModel() {
    return new GJaxbSensorModel();
  }

  public GJaxbSensorUIConfiguration createGJaxbSensorUIConfiguration() {
    return new GJaxbSensorUIConfiguration();
  }

  public GJaxbChartConfig createGJaxbChartConfig() {
    return new GJaxbChartConfig();
  }

  public GJaxbLineChart createGJaxbLineChart() {
    return new GJaxbLineChart();
  }

  public GJaxbAxisX createGJaxbAxisX() {
    return new GJaxbAxisX();
  }

  public GJaxbAxisY createGJaxbAxisY() {
    return new GJaxbAxisY();
  }

  public GJaxbReferenceLine createGJaxbReferenceLine() {
    return new GJaxbReferenceLine();
  }

  public GJaxbMap createGJaxbMap() {
    return new GJaxbMap();
  }

  public GJaxbMap.MapEvent createGJaxbMapMapEvent() {
    return new GJaxbMap.MapEvent();
  }

  public GJaxbMap.MapEvent.Polyline createGJaxbMapMapEventPolyline() {
    return new GJaxbMap.MapEvent.Polyline();
  }

  public GJaxbFieldType createGJaxbFieldType() {
    return new GJaxbFieldType();
  }

  /**
   * The nested parts are not created here; each one has its own method below, and the caller must
   * set or add it.
   */
  public GJaxbStorageConfiguration createGJaxbStorageConfiguration() {
    return new GJaxbStorageConfiguration();
  }

  public GJaxbStorageConfiguration.XpathNamespaceContext createGJaxbStorageConfigurationXpathNamespaceContext() {
    return new GJaxbStorageConfiguration.XpathNamespaceContext();
  }

  public GJaxbStorageConfiguration.XpathNamespaceContext.Namespace createGJaxbStorageConfigurationXpathNamespaceContextNamespace() {
    return new GJaxbStorageConfiguration.XpathNamespaceContext.Namespace();
  }

  public GJaxbStorageConfiguration.Time createGJaxbStorageConfigurationTime() {
    return new GJaxbStorageConfiguration.Time();
  }

  public GJaxbStorageConfiguration.Time.DateFormatter createGJaxbStorageConfigurationTimeDateFormatter() {
    return new GJaxbStorageConfiguration.Time.DateFormatter();
  }

  public GJaxbStorageConfiguration.Tag createGJaxbStorageConfigurationTag() {
    return new GJaxbStorageConfiguration.Tag();
  }

}
