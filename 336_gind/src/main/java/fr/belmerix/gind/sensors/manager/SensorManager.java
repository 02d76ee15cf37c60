/*
 * Declares the SOAP contract through which clients create, configure, start, stop, lock, query and
 * back up sensors, and drive continuous signals on JSON connectors. Each operation takes one
 * request object, sent as the whole SOAP body element, and returns one response object; both
 * elements live in the data namespace, while the service name and every action URI live in the
 * service namespace. Every operation declares the checked FaultMessage. SensorManagerService hands
 * out proxies of this interface, so client code calls these methods directly and each call blocks
 * until the reply or a fault arrives, since no asynchronous variants are declared.
 */
package fr.belmerix.gind.sensors.manager;

import fr.belmerix.gind.sensors.manager.data.GJaxbBackupTimeSeriesDB;
import fr.belmerix.gind.sensors.manager.data.GJaxbBackupTimeSeriesDBResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbContinuousSignalIsStartedOnJSONConnector;
import fr.belmerix.gind.sensors.manager.data.GJaxbContinuousSignalIsStartedOnJSONConnectorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbCreateSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbCreateSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbDeleteSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbDeleteSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbFindSensorByInternalUrl;
import fr.belmerix.gind.sensors.manager.data.GJaxbFindSensorByInternalUrlResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbFindSensorByProtocol;
import fr.belmerix.gind.sensors.manager.data.GJaxbFindSensorByProtocolResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbFindSensorByTopic;
import fr.belmerix.gind.sensors.manager.data.GJaxbFindSensorByTopicResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbGetSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbGetSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbGetSensors;
import fr.belmerix.gind.sensors.manager.data.GJaxbGetSensorsResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbListen;
import fr.belmerix.gind.sensors.manager.data.GJaxbListenResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbPauseContinuousSignalOnJSONConnector;
import fr.belmerix.gind.sensors.manager.data.GJaxbPauseContinuousSignalOnJSONConnectorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbRestoreTimeSeriesDB;
import fr.belmerix.gind.sensors.manager.data.GJaxbRestoreTimeSeriesDBResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbSetLocked;
import fr.belmerix.gind.sensors.manager.data.GJaxbSetLockedResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbSetStoreMediaOnSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbSetStoreMediaOnSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbStartContinuousSignalOnJSONConnector;
import fr.belmerix.gind.sensors.manager.data.GJaxbStartContinuousSignalOnJSONConnectorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbStartSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbStartSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbStopAllSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbStopAllSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbStopSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbStopSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbUpdateConfigOfSensor;
import fr.belmerix.gind.sensors.manager.data.GJaxbUpdateConfigOfSensorResponse;
import fr.belmerix.gind.sensors.manager.data.GJaxbUpdateContinuousSignalOnJSONConnector;
import fr.belmerix.gind.sensors.manager.data.GJaxbUpdateContinuousSignalOnJSONConnectorResponse;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/", name = "sensor-manager")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
// The object factories of the simulation results, workflow report, campaign, process instance, indicators
// and process data join this list as those data are built.
@XmlSeeAlso({fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class, fr.belmerix.gind.sensors.model.ObjectFactory.class,
        fr.belmerix.gind.sensors.manager.data.ObjectFactory.class, fr.belmerix.gind.json_connector.ObjectFactory.class,
        fr.belmerix.gind.modeler.metamodel.ObjectFactory.class, fr.belmerix.gind.eventcommonsdata.ObjectFactory.class,
        fr.belmerix.gind.eventtype.ObjectFactory.class,
        fr.belmerix.gind.message.ObjectFactory.class, ObjectFactory.class})
public interface SensorManager {

    /**
     * Create a new sensor with identifier specified. The method supports two
     * usages : - Simple creation : it creates empty sensor on internal
     * configuration service. - Dsl creation : DSL must only contains a sensor
     * initialized, else it will raise error. In this case, sensor is fully
     * created on DSL manager and configuration service. Once sensor is created,
     * you must update it by calling UpdateConfigOfSensor to link to a data type
     * before starting it.
     *
     * @param parameter
     * @throws FaultMessage
     * @returns GJaxbCreateSensorResponse
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/createSensor")
    @WebResult(name = "createSensorResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbCreateSensorResponse createSensor(
            @WebParam(partName = "parameters", name = "createSensor", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbCreateSensor parameter)
            throws FaultMessage;

    /**
     * Delete a sensor with identifier specified. The method destroys the
     * sensor. 1.If the sensor was running, it stops it. 2.Delete data saved for
     * this sensor 3.Delete sensor from configuration service 4.Delete sensor
     * from process calling dsl manager.
     *
     * @param parameter
     * @throws FaultMessage
     * @returns GJaxbDeleteSensorResponse
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/deleteSensor")
    @WebResult(name = "deleteSensorResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbDeleteSensorResponse deleteSensor(
            @WebParam(partName = "parameters", name = "deleteSensor", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbDeleteSensor parameter)
            throws FaultMessage;

    /**
     * Update a sensor's specified configuration.
     *
     * @param parameter
     * @throws FaultMessage
     * @returns GJaxbUpdateConfigOfSensorResponse
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/updateConfigOfSensor")
    @WebResult(name = "updateConfigOfSensorResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbUpdateConfigOfSensorResponse updateConfigOfSensor(
            @WebParam(partName = "parameters", name = "updateConfigOfSensor", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbUpdateConfigOfSensor parameter)
            throws FaultMessage;

    /**
     * Start a sensor identified in input parameter of request
     *
     * @param parameter
     * @throws FaultMessage
     * @returns GJaxbStartSensorResponse
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/startSensor")
    @WebResult(name = "startSensorResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbStartSensorResponse startSensor(
            @WebParam(partName = "parameters", name = "startSensor", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbStartSensor parameter)
            throws FaultMessage;

    /**
     * Stop a sensor identified in input parameter of request
     *
     * @param parameter
     * @throws FaultMessage
     * @returns GJaxbStopSensorResponse
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/stopSensor")
    @WebResult(name = "stopSensorResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbStopSensorResponse stopSensor(
            @WebParam(partName = "parameters", name = "stopSensor", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbStopSensor parameter)
            throws FaultMessage;

    /**
     * Create the listener of Data from broker. Once created, any data sent by
     * connector corresponding to the sensors type will be stored (and picked up
     * by others listeners
     *
     * @param parameter
     * @throws FaultMessage
     * @returns GJaxbListenResponse
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/listen")
    @WebResult(name = "listenResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbListenResponse listen(
            @WebParam(partName = "parameters", name = "listen", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbListen parameter)
            throws FaultMessage;

    /**
     * Set locked a sensor : the locked sensor is not modifiable and can't be
     * stopped.
     *
     * @param parameter
     * @throws FaultMessage
     * @returns GJaxbSetLockedResponse
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/setLocked")
    @WebResult(name = "setLockedResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbSetLockedResponse setLocked(
            @WebParam(partName = "parameters", name = "setLocked", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbSetLocked parameter)
            throws FaultMessage;

    /**
     * Stop all sensors
     *
     * @param parameter
     * @throws FaultMessage
     * @returns GJaxbStopAllSensorResponse
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/stopAllSensor")
    @WebResult(name = "stopAllSensorResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbStopAllSensorResponse stopAllSensor(
            @WebParam(partName = "parameters", name = "stopAllSensor", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbStopAllSensor parameter)
            throws FaultMessage;

    // The action value becomes the SOAPAction of the request and, as for every operation here, is
    // the service namespace followed by the method name. It, the element names and the part name
    // also appear in the WSDL loaded by SensorManagerService, so renaming any of them on one side
    // only makes calls fail. The request and response element names follow the method name in the
    // same way, which keeps operations distinguishable when the runtime dispatches on the body
    // element.
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/backupTimeSeriesDB")
    @WebResult(name = "backupTimeSeriesDBResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbBackupTimeSeriesDBResponse backupTimeSeriesDB(
            @WebParam(partName = "parameters", name = "backupTimeSeriesDB", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbBackupTimeSeriesDB parameter)
            throws FaultMessage;

    /**
     * Restore the database ts
     *
     * @param parameter
     * @throws FaultMessage
     * @returns GJaxbRestoreTimeSeriesDBResponse
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/restoreTimeSeriesDB")
    @WebResult(name = "restoreTimeSeriesDBResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbRestoreTimeSeriesDBResponse restoreTimeSeriesDB(
            @WebParam(partName = "parameters", name = "restoreTimeSeriesDB", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbRestoreTimeSeriesDB parameter)
            throws FaultMessage;

    /**
     * Set the type of storage acting for sensor identified by sensorId
     *
     * @param parameter
     * @throws FaultMessage
     * @returns GJaxbSetStoreMediaOnSensorResponse
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/setStoreMediaOnSensor")
    @WebResult(name = "setStoreMediaOnSensorResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbSetStoreMediaOnSensorResponse setStoreMediaOnSensor(
            @WebParam(partName = "parameters", name = "setStoreMediaOnSensor", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbSetStoreMediaOnSensor parameter)
            throws FaultMessage;

    // One of three find operations, alongside findSensorByInternalUrl and findSensorByProtocol,
    // each with its own request and response classes, so a search criterion is chosen by calling
    // the matching operation rather than by setting a field in a shared request. How matching is
    // done is decided on the server; this interface only fixes the message types.
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/findSensorByTopic")
    @WebResult(name = "findSensorByTopicResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbFindSensorByTopicResponse findSensorByTopic(
            @WebParam(partName = "parameters", name = "findSensorByTopic", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbFindSensorByTopic parameter)
            throws FaultMessage;

    // Reads one sensor, while getSensors just below reads many; on the wire the two differ only by
    // the trailing s in their action, request element and response element names, so copying
    // annotations between them without updating all three names sends the request to the other
    // operation or fails to match the WSDL.
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/getSensor")
    @WebResult(name = "getSensorResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbGetSensorResponse getSensor(
            @WebParam(partName = "parameters", name = "getSensor", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbGetSensor parameter)
            throws FaultMessage;

    // Because the binding is BARE and the method declares one parameter, callers pass a
    // GJaxbGetSensors instance, which becomes the body element named getSensors.
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/getSensors")
    @WebResult(name = "getSensorsResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbGetSensorsResponse getSensors(
            @WebParam(partName = "parameters", name = "getSensors", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbGetSensors parameter)
            throws FaultMessage;

    /**
     * Retrieve the sensors with internal url
     *
     * @param parameter
     * @throws FaultMessage
     * @returns GJaxbFindSensorByInternalUrlResponse
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/findSensorByInternalUrl")
    @WebResult(name = "findSensorByInternalUrlResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbFindSensorByInternalUrlResponse findSensorByInternalUrl(
            @WebParam(partName = "parameters", name = "findSensorByInternalUrl", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbFindSensorByInternalUrl parameter)
            throws FaultMessage;

    /**
     * Retrieve the sensors with protocol
     *
     * @param parameter
     * @throws FaultMessage
     * @returns GJaxbFindSensorByProtocolResponse
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/findSensorByProtocol")
    @WebResult(name = "findSensorByProtocolResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbFindSensorByProtocolResponse findSensorByProtocol(
            @WebParam(partName = "parameters", name = "findSensorByProtocol", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbFindSensorByProtocol parameter)
            throws FaultMessage;

    // First of four operations on continuous signals of JSON connectors: start, pause, update and
    // a state query. They are separate SOAP operations with no shared session in this interface,
    // so any ordering between them is enforced, if at all, by the server. The json_connector
    // object factory listed in @XmlSeeAlso keeps its types in the same JAXB context as the request
    // and response classes used here.
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/startContinuousSignalOnJSONConnector")
    @WebResult(name = "startContinuousSignalOnJSONConnectorResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbStartContinuousSignalOnJSONConnectorResponse startContinuousSignalOnJSONConnector(
            @WebParam(partName = "parameters", name = "startContinuousSignalOnJSONConnector", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbStartContinuousSignalOnJSONConnector parameter)
            throws FaultMessage;

    // Pausing is its own operation with its own action and message pair; its request and response
    // classes are distinct from those of start, so a start request cannot be reused to pause.
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/pauseContinuousSignalOnJSONConnector")
    @WebResult(name = "pauseContinuousSignalOnJSONConnectorResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbPauseContinuousSignalOnJSONConnectorResponse pauseContinuousSignalOnJSONConnector(
            @WebParam(partName = "parameters", name = "pauseContinuousSignalOnJSONConnector", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbPauseContinuousSignalOnJSONConnector parameter)
            throws FaultMessage;

    // Update is declared separately from start and pause, so changing a signal travels as its own
    // request and reply; a failure reaches the caller as FaultMessage, like every operation here.
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/updateContinuousSignalOnJSONConnector")
    @WebResult(name = "updateContinuousSignalOnJSONConnectorResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbUpdateContinuousSignalOnJSONConnectorResponse updateContinuousSignalOnJSONConnector(
            @WebParam(partName = "parameters", name = "updateContinuousSignalOnJSONConnector", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbUpdateContinuousSignalOnJSONConnector parameter)
            throws FaultMessage;

    // The only query among the four signal operations: since BARE operations return the response
    // element itself, callers read the answer from fields of
    // GJaxbContinuousSignalIsStartedOnJSONConnectorResponse rather than from a plain boolean
    // return value.
    @WebMethod(action = "http://www.gind.belmerix.fr/sensors/manager/continuousSignalIsStartedOnJSONConnector")
    @WebResult(name = "continuousSignalIsStartedOnJSONConnectorResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data", partName = "parameters")
    public GJaxbContinuousSignalIsStartedOnJSONConnectorResponse continuousSignalIsStartedOnJSONConnector(
            @WebParam(partName = "parameters", name = "continuousSignalIsStartedOnJSONConnector", targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/data") GJaxbContinuousSignalIsStartedOnJSONConnector parameter)
            throws FaultMessage;
}
