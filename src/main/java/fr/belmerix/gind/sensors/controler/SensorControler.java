/*
 * Declares the SOAP contract of the sensor controller as a JAX-WS service endpoint interface with
 * 26 operations, each taking one request document and returning one response document, both in the
 * controler/data namespace. With the BARE parameter style, the request object is the whole SOAP
 * body and the response object is the whole reply, so each request and response class's root
 * element name must match the name given in @WebParam and @WebResult. Every operation can end in
 * FaultMessage, whose detail is a Fault with a message and a stack trace. @XmlSeeAlso makes JAXB
 * bind the listed factories' types too, so they can appear inside these documents.
 */
package fr.belmerix.gind.sensors.controler;

import fr.belmerix.gind.sensors.controler.data.GJaxbAddBreakpoints;
import fr.belmerix.gind.sensors.controler.data.GJaxbAddBreakpointsResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbAddDatasetAndRefreshModelOnSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbAddDatasetAndRefreshModelOnSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbCreateSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbCreateSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbDestroySensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbDestroySensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbFindSensorControlerByProtocol;
import fr.belmerix.gind.sensors.controler.data.GJaxbFindSensorControlerByProtocolResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetBreakpoints;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetBreakpointsResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetDatasetOnSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetDatasetOnSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetSensorControlers;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetSensorControlersResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetXMLDataOfDataset;
import fr.belmerix.gind.sensors.controler.data.GJaxbGetXMLDataOfDatasetResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbPauseDataSetOnTopicOfAllSensorControlers;
import fr.belmerix.gind.sensors.controler.data.GJaxbPauseDataSetOnTopicOfAllSensorControlersResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbPauseDataSetOnTopicOfSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbPauseDataSetOnTopicOfSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbPlayDataSetOnTopicOfAllSensorControlers;
import fr.belmerix.gind.sensors.controler.data.GJaxbPlayDataSetOnTopicOfAllSensorControlersResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbPlayDataSetOnTopicOfSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbPlayDataSetOnTopicOfSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbRemoveBreakpoints;
import fr.belmerix.gind.sensors.controler.data.GJaxbRemoveBreakpointsResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbRemoveDatasetOnSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbRemoveDatasetOnSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbResetAllDatasetsOfAllSensorControlers;
import fr.belmerix.gind.sensors.controler.data.GJaxbResetAllDatasetsOfAllSensorControlersResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbResetDatasetOfSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbResetDatasetOfSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbSendEventToSensor;
import fr.belmerix.gind.sensors.controler.data.GJaxbSendEventToSensorResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbStopDataSetOnTopicOfAllSensorControlers;
import fr.belmerix.gind.sensors.controler.data.GJaxbStopDataSetOnTopicOfAllSensorControlersResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbStopDataSetOnTopicOfSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbStopDataSetOnTopicOfSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbStoreAllDatasetsOfAllSensorControlers;
import fr.belmerix.gind.sensors.controler.data.GJaxbStoreAllDatasetsOfAllSensorControlersResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbStoreDatasetOfSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbStoreDatasetOfSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbUpdateDatasetAndModelConfiguration;
import fr.belmerix.gind.sensors.controler.data.GJaxbUpdateDatasetAndModelConfigurationResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbUpdateDatasetAndModelOnSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbUpdateDatasetAndModelOnSensorControlerResponse;
import fr.belmerix.gind.sensors.controler.data.GJaxbUpdateSensorControler;
import fr.belmerix.gind.sensors.controler.data.GJaxbUpdateSensorControlerResponse;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The sensor controller: controllers of the sensors of a game scenario, the datasets they replay into the
 * sensor manager (play, pause, stop, step by step), their breakpoints and backups.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/", name = "sensor-controler")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class, fr.belmerix.gind.sensors.controler.data.ObjectFactory.class,
		fr.belmerix.gind.dataset.ObjectFactory.class, fr.belmerix.gind.json_connector.ObjectFactory.class, ObjectFactory.class })
public interface SensorControler {

	// Incoming messages reach this operation through its SOAPAction URI and the
	// createSensorControler body element. Changing the action, either element name or their
	// namespace changes the wire contract, so clients still sending the old names no longer reach
	// it; the same holds for every operation below.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/createSensorControler")
	@WebResult(name = "createSensorControlerResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbCreateSensorControlerResponse createSensorControler(
			@WebParam(partName = "parameters", name = "createSensorControler", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbCreateSensorControler parameters)
			throws FaultMessage;

	// The request is the single destroySensorControler element and the reply the
	// destroySensorControlerResponse element, both bound as "parameters" parts, as in the other
	// operations.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/destroySensorControler")
	@WebResult(name = "destroySensorControlerResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbDestroySensorControlerResponse destroySensorControler(
			@WebParam(partName = "parameters", name = "destroySensorControler", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbDestroySensorControler parameters)
			throws FaultMessage;

	// First of the three playback pairs (play, pause, stop): each pair has a form whose name ends
	// in AllSensorControlers and one that names a single controller. The two forms take distinct
	// request and response types, so they cannot share an element name.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/playDataSetOnTopicOfAllSensorControlers")
	@WebResult(name = "playDataSetOnTopicOfAllSensorControlersResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbPlayDataSetOnTopicOfAllSensorControlersResponse playDataSetOnTopicOfAllSensorControlers(
			@WebParam(partName = "parameters", name = "playDataSetOnTopicOfAllSensorControlers", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbPlayDataSetOnTopicOfAllSensorControlers parameters)
			throws FaultMessage;

	// Single-controller form of play; its body element playDataSetOnTopicOfSensorControler must
	// stay distinct from the AllSensorControlers element above, because with BARE style the body
	// element is what tells the two operations apart.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/playDataSetOnTopicOfSensorControler")
	@WebResult(name = "playDataSetOnTopicOfSensorControlerResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbPlayDataSetOnTopicOfSensorControlerResponse playDataSetOnTopicOfSensorControler(
			@WebParam(partName = "parameters", name = "playDataSetOnTopicOfSensorControler", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbPlayDataSetOnTopicOfSensorControler parameters)
			throws FaultMessage;

	// AllSensorControlers form of pause, mirroring the play pair in its action URI, element names
	// and namespace layout.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/pauseDataSetOnTopicOfAllSensorControlers")
	@WebResult(name = "pauseDataSetOnTopicOfAllSensorControlersResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbPauseDataSetOnTopicOfAllSensorControlersResponse pauseDataSetOnTopicOfAllSensorControlers(
			@WebParam(partName = "parameters", name = "pauseDataSetOnTopicOfAllSensorControlers", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbPauseDataSetOnTopicOfAllSensorControlers parameters)
			throws FaultMessage;

	// Single-controller form of pause; as with every operation here, a failure reaches the caller
	// as FaultMessage rather than as a field of the response.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/pauseDataSetOnTopicOfSensorControler")
	@WebResult(name = "pauseDataSetOnTopicOfSensorControlerResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbPauseDataSetOnTopicOfSensorControlerResponse pauseDataSetOnTopicOfSensorControler(
			@WebParam(partName = "parameters", name = "pauseDataSetOnTopicOfSensorControler", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbPauseDataSetOnTopicOfSensorControler parameters)
			throws FaultMessage;

	// AllSensorControlers form of stop, the last of the three playback pairs that follow the same
	// naming pattern.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/stopDataSetOnTopicOfAllSensorControlers")
	@WebResult(name = "stopDataSetOnTopicOfAllSensorControlersResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbStopDataSetOnTopicOfAllSensorControlersResponse stopDataSetOnTopicOfAllSensorControlers(
			@WebParam(partName = "parameters", name = "stopDataSetOnTopicOfAllSensorControlers", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbStopDataSetOnTopicOfAllSensorControlers parameters)
			throws FaultMessage;

	// Single-controller form of stop; its action URI is the service namespace followed by the
	// operation name, the pattern every action in this interface follows.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/stopDataSetOnTopicOfSensorControler")
	@WebResult(name = "stopDataSetOnTopicOfSensorControlerResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbStopDataSetOnTopicOfSensorControlerResponse stopDataSetOnTopicOfSensorControler(
			@WebParam(partName = "parameters", name = "stopDataSetOnTopicOfSensorControler", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbStopDataSetOnTopicOfSensorControler parameters)
			throws FaultMessage;

	// First of three breakpoint operations (get, add, remove), each with its own request and
	// response elements in the data namespace.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/getBreakpoints")
	@WebResult(name = "getBreakpointsResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbGetBreakpointsResponse getBreakpoints(
			@WebParam(partName = "parameters", name = "getBreakpoints", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbGetBreakpoints parameters)
			throws FaultMessage;

	// The request names the dataset through dataSourceId, collaborationName, knowledgeSpaceName
	// and a datasetHandler, and carries a list of breakpoint names. The response element is empty,
	// so a normal return only means that no FaultMessage was raised.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/addBreakpoints")
	@WebResult(name = "addBreakpointsResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbAddBreakpointsResponse addBreakpoints(
			@WebParam(partName = "parameters", name = "addBreakpoints", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbAddBreakpoints parameters)
			throws FaultMessage;

	// Counterpart of addBreakpoints, bound to its own removeBreakpoints request and
	// removeBreakpointsResponse reply elements.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/removeBreakpoints")
	@WebResult(name = "removeBreakpointsResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbRemoveBreakpointsResponse removeBreakpoints(
			@WebParam(partName = "parameters", name = "removeBreakpoints", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbRemoveBreakpoints parameters)
			throws FaultMessage;

	// The request carries the dataset content as binary zip data, sent through a DataHandler,
	// together with a dataset element from the dataset namespace. That namespace's ObjectFactory
	// is among those listed in @XmlSeeAlso.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/addDatasetAndRefreshModelOnSensorControler")
	@WebResult(name = "addDatasetAndRefreshModelOnSensorControlerResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbAddDatasetAndRefreshModelOnSensorControlerResponse addDatasetAndRefreshModelOnSensorControler(
			@WebParam(partName = "parameters", name = "addDatasetAndRefreshModelOnSensorControler", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbAddDatasetAndRefreshModelOnSensorControler parameters)
			throws FaultMessage;

	// Bound to updateDatasetAndModelOnSensorControler; like every operation here it takes exactly
	// one parameter, because BARE style allows only one body part per message.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/updateDatasetAndModelOnSensorControler")
	@WebResult(name = "updateDatasetAndModelOnSensorControlerResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbUpdateDatasetAndModelOnSensorControlerResponse updateDatasetAndModelOnSensorControler(
			@WebParam(partName = "parameters", name = "updateDatasetAndModelOnSensorControler", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbUpdateDatasetAndModelOnSensorControler parameters)
			throws FaultMessage;

	// Request and response are the getDatasetOnSensorControler pair; the reply's content is
	// defined by its response class in the data package.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/getDatasetOnSensorControler")
	@WebResult(name = "getDatasetOnSensorControlerResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbGetDatasetOnSensorControlerResponse getDatasetOnSensorControler(
			@WebParam(partName = "parameters", name = "getDatasetOnSensorControler", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbGetDatasetOnSensorControler parameters)
			throws FaultMessage;

	// Bound to removeDatasetOnSensorControler and its response element, in the same data namespace
	// as the other requests.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/removeDatasetOnSensorControler")
	@WebResult(name = "removeDatasetOnSensorControlerResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbRemoveDatasetOnSensorControlerResponse removeDatasetOnSensorControler(
			@WebParam(partName = "parameters", name = "removeDatasetOnSensorControler", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbRemoveDatasetOnSensorControler parameters)
			throws FaultMessage;

	// Unlike most operation names, this one does not end in OnSensorControler; its request and
	// response are updateDatasetAndModelConfiguration and
	// updateDatasetAndModelConfigurationResponse.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/updateDatasetAndModelConfiguration")
	@WebResult(name = "updateDatasetAndModelConfigurationResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbUpdateDatasetAndModelConfigurationResponse updateDatasetAndModelConfiguration(
			@WebParam(partName = "parameters", name = "updateDatasetAndModelConfiguration", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbUpdateDatasetAndModelConfiguration parameters)
			throws FaultMessage;

	// Single-controller form of store; the storeAllDatasetsOfAllSensorControlers operation that
	// follows has its own request type.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/storeDatasetOfSensorControler")
	@WebResult(name = "storeDatasetOfSensorControlerResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbStoreDatasetOfSensorControlerResponse storeDatasetOfSensorControler(
			@WebParam(partName = "parameters", name = "storeDatasetOfSensorControler", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbStoreDatasetOfSensorControler parameters)
			throws FaultMessage;

	// Form of store whose name covers all controllers; it still takes one request document,
	// storeAllDatasetsOfAllSensorControlers.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/storeAllDatasetsOfAllSensorControlers")
	@WebResult(name = "storeAllDatasetsOfAllSensorControlersResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbStoreAllDatasetsOfAllSensorControlersResponse storeAllDatasetsOfAllSensorControlers(
			@WebParam(partName = "parameters", name = "storeAllDatasetsOfAllSensorControlers", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbStoreAllDatasetsOfAllSensorControlers parameters)
			throws FaultMessage;

	// Single-controller form of reset, paired with resetAllDatasetsOfAllSensorControlers below in
	// the same way as store.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/resetDatasetOfSensorControler")
	@WebResult(name = "resetDatasetOfSensorControlerResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbResetDatasetOfSensorControlerResponse resetDatasetOfSensorControler(
			@WebParam(partName = "parameters", name = "resetDatasetOfSensorControler", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbResetDatasetOfSensorControler parameters)
			throws FaultMessage;

	// Form of reset whose name covers all controllers, bound to the
	// resetAllDatasetsOfAllSensorControlers element.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/resetAllDatasetsOfAllSensorControlers")
	@WebResult(name = "resetAllDatasetsOfAllSensorControlersResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbResetAllDatasetsOfAllSensorControlersResponse resetAllDatasetsOfAllSensorControlers(
			@WebParam(partName = "parameters", name = "resetAllDatasetsOfAllSensorControlers", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbResetAllDatasetsOfAllSensorControlers parameters)
			throws FaultMessage;

	// Bound to getXMLDataOfDataset; the reply comes back as the getXMLDataOfDatasetResponse
	// document, like every other reply here.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/getXMLDataOfDataset")
	@WebResult(name = "getXMLDataOfDatasetResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbGetXMLDataOfDatasetResponse getXMLDataOfDataset(
			@WebParam(partName = "parameters", name = "getXMLDataOfDataset", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbGetXMLDataOfDataset parameters)
			throws FaultMessage;

	// Lookup by protocol, with findSensorControlerByProtocol as request and
	// findSensorControlerByProtocolResponse as reply.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/findSensorControlerByProtocol")
	@WebResult(name = "findSensorControlerByProtocolResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbFindSensorControlerByProtocolResponse findSensorControlerByProtocol(
			@WebParam(partName = "parameters", name = "findSensorControlerByProtocol", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbFindSensorControlerByProtocol parameters)
			throws FaultMessage;

	// Single lookup; kept apart from getSensorControlers below only by its element names and
	// action URI, which differ by one trailing letter.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/getSensorControler")
	@WebResult(name = "getSensorControlerResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbGetSensorControlerResponse getSensorControler(
			@WebParam(partName = "parameters", name = "getSensorControler", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbGetSensorControler parameters)
			throws FaultMessage;

	// Plural form of the lookup; a typo that swaps the two element names would route requests to
	// the wrong operation.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/getSensorControlers")
	@WebResult(name = "getSensorControlersResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbGetSensorControlersResponse getSensorControlers(
			@WebParam(partName = "parameters", name = "getSensorControlers", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbGetSensorControlers parameters)
			throws FaultMessage;

	// Bound to updateSensorControler and its response element; failures come back as FaultMessage
	// with a Fault detail.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/updateSensorControler")
	@WebResult(name = "updateSensorControlerResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbUpdateSensorControlerResponse updateSensorControler(
			@WebParam(partName = "parameters", name = "updateSensorControler", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbUpdateSensorControler parameters)
			throws FaultMessage;

	// Last operation of the contract, bound to sendEventToSensor; its request and response types
	// come from the data package like all the others.
	@WebMethod(action = "http://www.gind.belmerix.fr/sensors/controler/sendEventToSensor")
	@WebResult(name = "sendEventToSensorResponse", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data", partName = "parameters")
	public GJaxbSendEventToSensorResponse sendEventToSensor(
			@WebParam(partName = "parameters", name = "sendEventToSensor", targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/data") GJaxbSendEventToSensor parameters)
			throws FaultMessage;

}
