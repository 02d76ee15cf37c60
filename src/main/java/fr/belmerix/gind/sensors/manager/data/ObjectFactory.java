/*
 * Builds a new, empty instance of each request and response type in this package, along with the
 * nested Context, Payload and ContinuousSignalStatus classes. Because the class is marked
 * XmlRegistry, JAXB reads its create methods when it builds a context for the package, and code
 * may also call them to get objects to fill in. No method takes arguments or keeps state, so each
 * call returns a distinct new object whose fields are unset.
 */
package fr.belmerix.gind.sensors.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Creates the requests and answers of the sensor manager.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

  /**
   * Public constructor with no arguments, which JAXB needs in order to instantiate the registry.
   */
  public ObjectFactory() {
  }

  public GJaxbCreateSensor createGJaxbCreateSensor() {
    return new GJaxbCreateSensor();
  }

  /**
   * Nested types get their own factory methods so JAXB can create them while it reads child
   * elements.
   */
  public GJaxbCreateSensor.Context createGJaxbCreateSensorContext() {
    return new GJaxbCreateSensor.Context();
  }

  public GJaxbCreateSensorResponse createGJaxbCreateSensorResponse() {
    return new GJaxbCreateSensorResponse();
  }

  public GJaxbDeleteSensor createGJaxbDeleteSensor() {
    return new GJaxbDeleteSensor();
  }

  public GJaxbDeleteSensorResponse createGJaxbDeleteSensorResponse() {
    return new GJaxbDeleteSensorResponse();
  }

  public GJaxbUpdateConfigOfSensor createGJaxbUpdateConfigOfSensor() {
    return new GJaxbUpdateConfigOfSensor();
  }

  public GJaxbUpdateConfigOfSensorResponse createGJaxbUpdateConfigOfSensorResponse() {
    return new GJaxbUpdateConfigOfSensorResponse();
  }

  public GJaxbStartSensor createGJaxbStartSensor() {
    return new GJaxbStartSensor();
  }

  public GJaxbStartSensorResponse createGJaxbStartSensorResponse() {
    return new GJaxbStartSensorResponse();
  }

  public GJaxbStopSensor createGJaxbStopSensor() {
    return new GJaxbStopSensor();
  }

  public GJaxbStopSensorResponse createGJaxbStopSensorResponse() {
    return new GJaxbStopSensorResponse();
  }

  public GJaxbStopAllSensor createGJaxbStopAllSensor() {
    return new GJaxbStopAllSensor();
  }

  public GJaxbStopAllSensorResponse createGJaxbStopAllSensorResponse() {
    return new GJaxbStopAllSensorResponse();
  }

  /**
   * The new request has a null payload even though that element is marked required; the factory
   * does not create one.
   */
  public GJaxbListen createGJaxbListen() {
    return new GJaxbListen();
  }

  /**
   * Creates only the wrapper; its any field stays null until content is set or unmarshalled.
   */
  public GJaxbListen.Payload createGJaxbListenPayload() {
    return new GJaxbListen.Payload();
  }

  public GJaxbListenResponse createGJaxbListenResponse() {
    return new GJaxbListenResponse();
  }

  /**
   * The new request has locked set to false, and isSetLocked already reports true.
   */
  public GJaxbSetLocked createGJaxbSetLocked() {
    return new GJaxbSetLocked();
  }

  public GJaxbSetLockedResponse createGJaxbSetLockedResponse() {
    return new GJaxbSetLockedResponse();
  }

  public GJaxbBackupTimeSeriesDB createGJaxbBackupTimeSeriesDB() {
    return new GJaxbBackupTimeSeriesDB();
  }

  public GJaxbBackupTimeSeriesDBResponse createGJaxbBackupTimeSeriesDBResponse() {
    return new GJaxbBackupTimeSeriesDBResponse();
  }

  /**
   * The zip list starts out null and is created on the first getZip call.
   */
  public GJaxbRestoreTimeSeriesDB createGJaxbRestoreTimeSeriesDB() {
    return new GJaxbRestoreTimeSeriesDB();
  }

  public GJaxbRestoreTimeSeriesDBResponse createGJaxbRestoreTimeSeriesDBResponse() {
    return new GJaxbRestoreTimeSeriesDBResponse();
  }

  /**
   * storeMedia starts out null, so the new request reads as unset for it.
   */
  public GJaxbSetStoreMediaOnSensor createGJaxbSetStoreMediaOnSensor() {
    return new GJaxbSetStoreMediaOnSensor();
  }

  public GJaxbSetStoreMediaOnSensorResponse createGJaxbSetStoreMediaOnSensorResponse() {
    return new GJaxbSetStoreMediaOnSensorResponse();
  }

  public GJaxbFindSensorByTopic createGJaxbFindSensorByTopic() {
    return new GJaxbFindSensorByTopic();
  }

  /**
   * The sensorModel list of the new response is created only when getSensorModel is first called.
   */
  public GJaxbFindSensorByTopicResponse createGJaxbFindSensorByTopicResponse() {
    return new GJaxbFindSensorByTopicResponse();
  }

  public GJaxbGetSensor createGJaxbGetSensor() {
    return new GJaxbGetSensor();
  }

  public GJaxbGetSensorResponse createGJaxbGetSensorResponse() {
    return new GJaxbGetSensorResponse();
  }

  public GJaxbGetSensors createGJaxbGetSensors() {
    return new GJaxbGetSensors();
  }

  public GJaxbGetSensorsResponse createGJaxbGetSensorsResponse() {
    return new GJaxbGetSensorsResponse();
  }

  public GJaxbFindSensorByInternalUrl createGJaxbFindSensorByInternalUrl() {
    return new GJaxbFindSensorByInternalUrl();
  }

  public GJaxbFindSensorByInternalUrlResponse createGJaxbFindSensorByInternalUrlResponse() {
    return new GJaxbFindSensorByInternalUrlResponse();
  }

  public GJaxbFindSensorByProtocol createGJaxbFindSensorByProtocol() {
    return new GJaxbFindSensorByProtocol();
  }

  public GJaxbFindSensorByProtocolResponse createGJaxbFindSensorByProtocolResponse() {
    return new GJaxbFindSensorByProtocolResponse();
  }

  public GJaxbStartContinuousSignalOnJSONConnector createGJaxbStartContinuousSignalOnJSONConnector() {
    return new GJaxbStartContinuousSignalOnJSONConnector();
  }

  public GJaxbStartContinuousSignalOnJSONConnectorResponse createGJaxbStartContinuousSignalOnJSONConnectorResponse() {
    return new GJaxbStartContinuousSignalOnJSONConnectorResponse();
  }

  public GJaxbPauseContinuousSignalOnJSONConnector createGJaxbPauseContinuousSignalOnJSONConnector() {
    return new GJaxbPauseContinuousSignalOnJSONConnector();
  }

  public GJaxbPauseContinuousSignalOnJSONConnectorResponse createGJaxbPauseContinuousSignalOnJSONConnectorResponse() {
    return new GJaxbPauseContinuousSignalOnJSONConnectorResponse();
  }

  public GJaxbUpdateContinuousSignalOnJSONConnector createGJaxbUpdateContinuousSignalOnJSONConnector() {
    return new GJaxbUpdateContinuousSignalOnJSONConnector();
  }

  public GJaxbUpdateContinuousSignalOnJSONConnectorResponse createGJaxbUpdateContinuousSignalOnJSONConnectorResponse() {
    return new GJaxbUpdateContinuousSignalOnJSONConnectorResponse();
  }

  public GJaxbContinuousSignalIsStartedOnJSONConnector createGJaxbContinuousSignalIsStartedOnJSONConnector() {
    return new GJaxbContinuousSignalIsStartedOnJSONConnector();
  }

  public GJaxbContinuousSignalIsStartedOnJSONConnectorResponse createGJaxbContinuousSignalIsStartedOnJSONConnectorResponse() {
    return new GJaxbContinuousSignalIsStartedOnJSONConnectorResponse();
  }

  /**
   * Creates the nested status type on its own, so it can be built without a response instance.
   */
  public GJaxbContinuousSignalIsStartedOnJSONConnectorResponse.ContinuousSignalStatus createGJaxbContinuousSignalIsStartedOnJSONConnectorResponseContinuousSignalStatus() {
    return new GJaxbContinuousSignalIsStartedOnJSONConnectorResponse.ContinuousSignalStatus();
  }

  /**
   * Objects created here go into the continuousSignalInput lists of the start and update requests.
   */
  public GJaxbContinuousSignalInput createGJaxbContinuousSignalInput() {
    return new GJaxbContinuousSignalInput();
  }

  /**
   * Objects created here go into the continuousSignalOutput lists of the pause request and of the
   * start and update responses.
   */
  public GJaxbContinuousSignalOutput createGJaxbContinuousSignalOutput() {
    return new GJaxbContinuousSignalOutput();
  }

}
