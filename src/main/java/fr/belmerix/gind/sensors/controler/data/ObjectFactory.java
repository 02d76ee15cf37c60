/*
 * Registry that JAXB finds through @XmlRegistry to learn the classes of this package it can bind.
 * Each create method returns a new, empty instance of one request, answer, nested part or shared
 * model class. Nothing is cached, so two calls never share an object. Callers fill the result
 * through its setters or getter lists before marshalling it.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Creates the requests and answers of the sensor controller.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

  /**
   * Public no-argument constructor. The factory keeps no state, so any instance behaves the same.
   */
  public ObjectFactory() {
  }

  /**
   * Outer create request. Its nested DataSource and Context types have their own factory methods
   * below, so building a full request means creating each part and attaching it.
   */
  public GJaxbCreateSensorControler createGJaxbCreateSensorControler() {
    return new GJaxbCreateSensorControler();
  }

  /**
   * The nested class is created through its outer class name. The new object is not linked to any
   * outer instance.
   */
  public GJaxbCreateSensorControler.DataSource createGJaxbCreateSensorControlerDataSource() {
    return new GJaxbCreateSensorControler.DataSource();
  }

  public GJaxbCreateSensorControler.Context createGJaxbCreateSensorControlerContext() {
    return new GJaxbCreateSensorControler.Context();
  }

  /**
   * The answer is created separately from its request. Nothing here pairs the two.
   */
  public GJaxbCreateSensorControlerResponse createGJaxbCreateSensorControlerResponse() {
    return new GJaxbCreateSensorControlerResponse();
  }

  /**
   * Destroy request and its answer, both returned empty.
   */
  public GJaxbDestroySensorControler createGJaxbDestroySensorControler() {
    return new GJaxbDestroySensorControler();
  }

  public GJaxbDestroySensorControlerResponse createGJaxbDestroySensorControlerResponse() {
    return new GJaxbDestroySensorControlerResponse();
  }

  /**
   * Play pair addressed to all controllers. The single-controller play pair follows.
   */
  public GJaxbPlayDataSetOnTopicOfAllSensorControlers createGJaxbPlayDataSetOnTopicOfAllSensorControlers() {
    return new GJaxbPlayDataSetOnTopicOfAllSensorControlers();
  }

  public GJaxbPlayDataSetOnTopicOfAllSensorControlersResponse createGJaxbPlayDataSetOnTopicOfAllSensorControlersResponse() {
    return new GJaxbPlayDataSetOnTopicOfAllSensorControlersResponse();
  }

  public GJaxbPlayDataSetOnTopicOfSensorControler createGJaxbPlayDataSetOnTopicOfSensorControler() {
    return new GJaxbPlayDataSetOnTopicOfSensorControler();
  }

  public GJaxbPlayDataSetOnTopicOfSensorControlerResponse createGJaxbPlayDataSetOnTopicOfSensorControlerResponse() {
    return new GJaxbPlayDataSetOnTopicOfSensorControlerResponse();
  }

  /**
   * Pause pair for all controllers, then for a single controller.
   */
  public GJaxbPauseDataSetOnTopicOfAllSensorControlers createGJaxbPauseDataSetOnTopicOfAllSensorControlers() {
    return new GJaxbPauseDataSetOnTopicOfAllSensorControlers();
  }

  public GJaxbPauseDataSetOnTopicOfAllSensorControlersResponse createGJaxbPauseDataSetOnTopicOfAllSensorControlersResponse() {
    return new GJaxbPauseDataSetOnTopicOfAllSensorControlersResponse();
  }

  public GJaxbPauseDataSetOnTopicOfSensorControler createGJaxbPauseDataSetOnTopicOfSensorControler() {
    return new GJaxbPauseDataSetOnTopicOfSensorControler();
  }

  public GJaxbPauseDataSetOnTopicOfSensorControlerResponse createGJaxbPauseDataSetOnTopicOfSensorControlerResponse() {
    return new GJaxbPauseDataSetOnTopicOfSensorControlerResponse();
  }

  /**
   * Stop pair for all controllers. The single-controller stop request below holds five optional
   * properties, and its answer holds a status.
   */
  public GJaxbStopDataSetOnTopicOfAllSensorControlers createGJaxbStopDataSetOnTopicOfAllSensorControlers() {
    return new GJaxbStopDataSetOnTopicOfAllSensorControlers();
  }

  public GJaxbStopDataSetOnTopicOfAllSensorControlersResponse createGJaxbStopDataSetOnTopicOfAllSensorControlersResponse() {
    return new GJaxbStopDataSetOnTopicOfAllSensorControlersResponse();
  }

  public GJaxbStopDataSetOnTopicOfSensorControler createGJaxbStopDataSetOnTopicOfSensorControler() {
    return new GJaxbStopDataSetOnTopicOfSensorControler();
  }

  public GJaxbStopDataSetOnTopicOfSensorControlerResponse createGJaxbStopDataSetOnTopicOfSensorControlerResponse() {
    return new GJaxbStopDataSetOnTopicOfSensorControlerResponse();
  }

  /**
   * Breakpoint operations: get, add and remove, each with its answer.
   */
  public GJaxbGetBreakpoints createGJaxbGetBreakpoints() {
    return new GJaxbGetBreakpoints();
  }

  public GJaxbGetBreakpointsResponse createGJaxbGetBreakpointsResponse() {
    return new GJaxbGetBreakpointsResponse();
  }

  /**
   * The get answer, the add request and the remove request each define their own nested Breakpoint
   * type, and each type is created by its own method.
   */
  public GJaxbGetBreakpointsResponse.Breakpoint createGJaxbGetBreakpointsResponseBreakpoint() {
    return new GJaxbGetBreakpointsResponse.Breakpoint();
  }

  public GJaxbAddBreakpoints createGJaxbAddBreakpoints() {
    return new GJaxbAddBreakpoints();
  }

  public GJaxbAddBreakpoints.Breakpoint createGJaxbAddBreakpointsBreakpoint() {
    return new GJaxbAddBreakpoints.Breakpoint();
  }

  public GJaxbAddBreakpointsResponse createGJaxbAddBreakpointsResponse() {
    return new GJaxbAddBreakpointsResponse();
  }

  public GJaxbRemoveBreakpoints createGJaxbRemoveBreakpoints() {
    return new GJaxbRemoveBreakpoints();
  }

  public GJaxbRemoveBreakpoints.Breakpoint createGJaxbRemoveBreakpointsBreakpoint() {
    return new GJaxbRemoveBreakpoints.Breakpoint();
  }

  public GJaxbRemoveBreakpointsResponse createGJaxbRemoveBreakpointsResponse() {
    return new GJaxbRemoveBreakpointsResponse();
  }

  /**
   * Add-dataset-and-refresh pair.
   */
  public GJaxbAddDatasetAndRefreshModelOnSensorControler createGJaxbAddDatasetAndRefreshModelOnSensorControler() {
    return new GJaxbAddDatasetAndRefreshModelOnSensorControler();
  }

  public GJaxbAddDatasetAndRefreshModelOnSensorControlerResponse createGJaxbAddDatasetAndRefreshModelOnSensorControlerResponse() {
    return new GJaxbAddDatasetAndRefreshModelOnSensorControlerResponse();
  }

  /**
   * The selected flag of the new update request is false and its zip and dataset are null until
   * set, so callers should set the flag explicitly when it matters.
   */
  public GJaxbUpdateDatasetAndModelOnSensorControler createGJaxbUpdateDatasetAndModelOnSensorControler() {
    return new GJaxbUpdateDatasetAndModelOnSensorControler();
  }

  /**
   * The answer carries the resulting controller model, null on a fresh instance.
   */
  public GJaxbUpdateDatasetAndModelOnSensorControlerResponse createGJaxbUpdateDatasetAndModelOnSensorControlerResponse() {
    return new GJaxbUpdateDatasetAndModelOnSensorControlerResponse();
  }

  /**
   * Get dataset pair.
   */
  public GJaxbGetDatasetOnSensorControler createGJaxbGetDatasetOnSensorControler() {
    return new GJaxbGetDatasetOnSensorControler();
  }

  public GJaxbGetDatasetOnSensorControlerResponse createGJaxbGetDatasetOnSensorControlerResponse() {
    return new GJaxbGetDatasetOnSensorControlerResponse();
  }

  /**
   * Remove dataset pair.
   */
  public GJaxbRemoveDatasetOnSensorControler createGJaxbRemoveDatasetOnSensorControler() {
    return new GJaxbRemoveDatasetOnSensorControler();
  }

  public GJaxbRemoveDatasetOnSensorControlerResponse createGJaxbRemoveDatasetOnSensorControlerResponse() {
    return new GJaxbRemoveDatasetOnSensorControlerResponse();
  }

  /**
   * Configuration update request, with data source, names and handler, and its answer, which
   * returns a handler.
   */
  public GJaxbUpdateDatasetAndModelConfiguration createGJaxbUpdateDatasetAndModelConfiguration() {
    return new GJaxbUpdateDatasetAndModelConfiguration();
  }

  public GJaxbUpdateDatasetAndModelConfigurationResponse createGJaxbUpdateDatasetAndModelConfigurationResponse() {
    return new GJaxbUpdateDatasetAndModelConfigurationResponse();
  }

  /**
   * Store pair for one data source. Its answer holds a single backup that starts null.
   */
  public GJaxbStoreDatasetOfSensorControler createGJaxbStoreDatasetOfSensorControler() {
    return new GJaxbStoreDatasetOfSensorControler();
  }

  public GJaxbStoreDatasetOfSensorControlerResponse createGJaxbStoreDatasetOfSensorControlerResponse() {
    return new GJaxbStoreDatasetOfSensorControlerResponse();
  }

  /**
   * Store pair for all controllers. The answer's getter creates its backup list on first use, so a
   * fresh answer already yields an empty list.
   */
  public GJaxbStoreAllDatasetsOfAllSensorControlers createGJaxbStoreAllDatasetsOfAllSensorControlers() {
    return new GJaxbStoreAllDatasetsOfAllSensorControlers();
  }

  public GJaxbStoreAllDatasetsOfAllSensorControlersResponse createGJaxbStoreAllDatasetsOfAllSensorControlersResponse() {
    return new GJaxbStoreAllDatasetsOfAllSensorControlersResponse();
  }

  /**
   * Reset pair for one controller.
   */
  public GJaxbResetDatasetOfSensorControler createGJaxbResetDatasetOfSensorControler() {
    return new GJaxbResetDatasetOfSensorControler();
  }

  public GJaxbResetDatasetOfSensorControlerResponse createGJaxbResetDatasetOfSensorControlerResponse() {
    return new GJaxbResetDatasetOfSensorControlerResponse();
  }

  /**
   * Reset pair for all controllers.
   */
  public GJaxbResetAllDatasetsOfAllSensorControlers createGJaxbResetAllDatasetsOfAllSensorControlers() {
    return new GJaxbResetAllDatasetsOfAllSensorControlers();
  }

  public GJaxbResetAllDatasetsOfAllSensorControlersResponse createGJaxbResetAllDatasetsOfAllSensorControlersResponse() {
    return new GJaxbResetAllDatasetsOfAllSensorControlersResponse();
  }

  /**
   * Request and answer for the XML data of a dataset.
   */
  public GJaxbGetXMLDataOfDataset createGJaxbGetXMLDataOfDataset() {
    return new GJaxbGetXMLDataOfDataset();
  }

  public GJaxbGetXMLDataOfDatasetResponse createGJaxbGetXMLDataOfDatasetResponse() {
    return new GJaxbGetXMLDataOfDatasetResponse();
  }

  /**
   * Nested XmlData type of that answer, created standalone.
   */
  public GJaxbGetXMLDataOfDatasetResponse.XmlData createGJaxbGetXMLDataOfDatasetResponseXmlData() {
    return new GJaxbGetXMLDataOfDatasetResponse.XmlData();
  }

  /**
   * Find-by-protocol pair.
   */
  public GJaxbFindSensorControlerByProtocol createGJaxbFindSensorControlerByProtocol() {
    return new GJaxbFindSensorControlerByProtocol();
  }

  public GJaxbFindSensorControlerByProtocolResponse createGJaxbFindSensorControlerByProtocolResponse() {
    return new GJaxbFindSensorControlerByProtocolResponse();
  }

  /**
   * Get one controller pair.
   */
  public GJaxbGetSensorControler createGJaxbGetSensorControler() {
    return new GJaxbGetSensorControler();
  }

  public GJaxbGetSensorControlerResponse createGJaxbGetSensorControlerResponse() {
    return new GJaxbGetSensorControlerResponse();
  }

  /**
   * Get all controllers pair.
   */
  public GJaxbGetSensorControlers createGJaxbGetSensorControlers() {
    return new GJaxbGetSensorControlers();
  }

  public GJaxbGetSensorControlersResponse createGJaxbGetSensorControlersResponse() {
    return new GJaxbGetSensorControlersResponse();
  }

  /**
   * Update request holding a model and two names. Its answer, created next, has no fields at all.
   */
  public GJaxbUpdateSensorControler createGJaxbUpdateSensorControler() {
    return new GJaxbUpdateSensorControler();
  }

  public GJaxbUpdateSensorControlerResponse createGJaxbUpdateSensorControlerResponse() {
    return new GJaxbUpdateSensorControlerResponse();
  }

  /**
   * Send-event request, its nested Payload and its answer.
   */
  public GJaxbSendEventToSensor createGJaxbSendEventToSensor() {
    return new GJaxbSendEventToSensor();
  }

  public GJaxbSendEventToSensor.Payload createGJaxbSendEventToSensorPayload() {
    return new GJaxbSendEventToSensor.Payload();
  }

  public GJaxbSendEventToSensorResponse createGJaxbSendEventToSensorResponse() {
    return new GJaxbSendEventToSensorResponse();
  }

  /**
   * The types from here on appear as parts of the messages above: the controller model and its
   * nested DataSource.
   */
  public GJaxbSensorControlerModel createGJaxbSensorControlerModel() {
    return new GJaxbSensorControlerModel();
  }

  public GJaxbSensorControlerModel.DataSource createGJaxbSensorControlerModelDataSource() {
    return new GJaxbSensorControlerModel.DataSource();
  }

  /**
   * The backup and its own nested DataSource, a separate type from the model's one.
   */
  public GJaxbSensorControlerBackup createGJaxbSensorControlerBackup() {
    return new GJaxbSensorControlerBackup();
  }

  public GJaxbSensorControlerBackup.DataSource createGJaxbSensorControlerBackupDataSource() {
    return new GJaxbSensorControlerBackup.DataSource();
  }

  /**
   * Dataset info part.
   */
  public GJaxbDatasetInfo createGJaxbDatasetInfo() {
    return new GJaxbDatasetInfo();
  }

  /**
   * Dataset handler, the type carried by the stop and configuration update messages.
   */
  public GJaxbDatasetHandler createGJaxbDatasetHandler() {
    return new GJaxbDatasetHandler();
  }

}
