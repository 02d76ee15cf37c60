/*
 * A JAXB registry with one factory method per generated class of the package, which lets a JAXB
 * context find those classes. Each method returns a new, empty instance and sets no field. Nested
 * types are built through their static nested class constructors.
 */
package fr.belmerix.gind.json_connector;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Creates the sensor events that the JSON connectors receive, with their data and position.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

  public ObjectFactory() {
  }

  public GJaxbSensorEvent createGJaxbSensorEvent() {
    return new GJaxbSensorEvent();
  }

  /**
   * SensorNature is nested in GJaxbSensorEvent, so it is built through the outer class name.
   */
  public GJaxbSensorEvent.SensorNature createGJaxbSensorEventSensorNature() {
    return new GJaxbSensorEvent.SensorNature();
  }

  public GJaxbData createGJaxbData() {
    return new GJaxbData();
  }

  public GJaxbData.Quantitative createGJaxbDataQuantitative() {
    return new GJaxbData.Quantitative();
  }

  public GJaxbData.Dedicated createGJaxbDataDedicated() {
    return new GJaxbData.Dedicated();
  }

  public GJaxbData.Social createGJaxbDataSocial() {
    return new GJaxbData.Social();
  }

  public GJaxbData.Social.Value createGJaxbDataSocialValue() {
    return new GJaxbData.Social.Value();
  }

  public GJaxbData.Media createGJaxbDataMedia() {
    return new GJaxbData.Media();
  }

  public GJaxbData.Media.Value createGJaxbDataMediaValue() {
    return new GJaxbData.Media.Value();
  }

  public GJaxbData.Others createGJaxbDataOthers() {
    return new GJaxbData.Others();
  }

  /**
   * Knowledge sits two levels deep under GJaxbData.Others, and its Value one level deeper.
   */
  public GJaxbData.Others.Knowledge createGJaxbDataOthersKnowledge() {
    return new GJaxbData.Others.Knowledge();
  }

  public GJaxbData.Others.Knowledge.Value createGJaxbDataOthersKnowledgeValue() {
    return new GJaxbData.Others.Knowledge.Value();
  }

  public GJaxbPosition createGJaxbPosition() {
    return new GJaxbPosition();
  }

  public GJaxbPoint createGJaxbPoint() {
    return new GJaxbPoint();
  }

}
