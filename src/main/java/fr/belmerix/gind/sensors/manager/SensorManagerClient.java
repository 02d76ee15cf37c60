/*
 * Gives callers a SensorManager that either talks to a remote sensor manager over SOAP or is the
 * in-process implementation when one is registered. createClient makes that choice. The
 * constructor fixes the endpoint and one SOAPSender, and every operation of the instance then
 * shares them. Each overridden operation passes its request, its action name and its expected
 * response class to the private send method. send does the whole round trip, so the operations
 * hold no logic of their own.
 */
package fr.belmerix.gind.sensors.manager;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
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
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import org.w3c.dom.Document;

/**
 * SOAP client of the sensor manager. Each operation marshals its request, posts it to serverAddress with
 * the operation's SOAPAction, and unmarshals the answer; a SOAP fault or any failure reaches the caller as a
 * FaultMessage.
 */
public class SensorManagerClient implements SensorManager {

	/**
	 * Built once with an empty interceptor array, so no SOAPInterceptor is handed to it; the same
	 * sender serves every call made through this instance.
	 */
	private SOAPSender sender = null;
	/**
	 * Endpoint every request is posted to; only the constructor sets it, so a client stays bound
	 * to one server for its lifetime.
	 */
	private String serverAddress = null;

	/**
	 * The address is stored as given and not checked here; it is first used when send posts a
	 * request.
	 */
	public SensorManagerClient(String serverAddress) throws Exception {
		this.serverAddress = serverAddress;
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	/**
	 * A sensor manager published in this program is called directly; remoteAddress is then ignored.
	 */
	public static SensorManager createClient(String remoteAddress) throws Exception {
		// The lookup is keyed by the SensorManager interface; a registered implementation is
		// returned as is, so its calls run in process and never go through send.
		SensorManager client = LocalRegistry.getInstance().findWSImplementation(SensorManager.class);
		// Null means nothing is registered, so a remote client is built; an exception from its
		// constructor propagates to the caller unchanged.
		if (client == null) {
			client = new SensorManagerClient(remoteAddress);
		}
		return client;
	}

	/**
	 * Returns the address given to the constructor; a client obtained from createClient may be a
	 * local implementation rather than a SensorManagerClient.
	 */
	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * Shared round trip of every operation: marshal the request, post it, check for a fault,
	 * unwrap the body payload and unmarshal it into responseClass. The caller must pair the
	 * operation name with the response type the server returns for it, because the generic
	 * signature cannot check that.
	 */
	private <T extends AbstractJaxbObject> T send(AbstractJaxbObject request, String operation, Class<T> responseClass) throws FaultMessage {
		try {
			// Marshalling the request as a root element relies on its class being annotated as
			// one, as each request class shown in the data package is.
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(request);
			// The SOAPAction is the fixed namespace prefix with the operation name appended, so
			// deleteSensor yields that prefix followed by deleteSensor; the name must match the
			// server's action exactly, case included.
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/sensors/manager/" + operation);
			// The fault test comes before payload extraction, so a fault body is never
			// unmarshalled as a normal response.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// The pretty-printed fault document becomes the exception message, and the catch
				// below carries it into the FaultMessage, so callers see the full fault XML.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// Only the payload inside the SOAP body is unmarshalled; the envelope is left aside.
			return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), responseClass);
		} catch (Exception e) {
			// Every Exception from the steps above, the fault check included, becomes a
			// FaultMessage with the same message and the original exception passed along, so
			// callers deal with one checked type.
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Like each operation below, this is a single delegation to send; the action string and the
	 * response class must correspond, because a mismatch is only found at run time.
	 */
	@Override
	public GJaxbCreateSensorResponse createSensor(GJaxbCreateSensor parameter) throws FaultMessage {
		return send(parameter, "createSensor", GJaxbCreateSensorResponse.class);
	}

	@Override
	public GJaxbDeleteSensorResponse deleteSensor(GJaxbDeleteSensor parameter) throws FaultMessage {
		return send(parameter, "deleteSensor", GJaxbDeleteSensorResponse.class);
	}

	@Override
	public GJaxbUpdateConfigOfSensorResponse updateConfigOfSensor(GJaxbUpdateConfigOfSensor parameter) throws FaultMessage {
		return send(parameter, "updateConfigOfSensor", GJaxbUpdateConfigOfSensorResponse.class);
	}

	@Override
	public GJaxbStartSensorResponse startSensor(GJaxbStartSensor parameter) throws FaultMessage {
		return send(parameter, "startSensor", GJaxbStartSensorResponse.class);
	}

	@Override
	public GJaxbStopSensorResponse stopSensor(GJaxbStopSensor parameter) throws FaultMessage {
		return send(parameter, "stopSensor", GJaxbStopSensorResponse.class);
	}

	@Override
	public GJaxbListenResponse listen(GJaxbListen parameter) throws FaultMessage {
		return send(parameter, "listen", GJaxbListenResponse.class);
	}

	@Override
	public GJaxbSetLockedResponse setLocked(GJaxbSetLocked parameter) throws FaultMessage {
		return send(parameter, "setLocked", GJaxbSetLockedResponse.class);
	}

	/**
	 * Takes a request object like the other operations, even though it targets all sensors,
	 * because send needs something to marshal as the body.
	 */
	@Override
	public GJaxbStopAllSensorResponse stopAllSensor(GJaxbStopAllSensor parameter) throws FaultMessage {
		return send(parameter, "stopAllSensor", GJaxbStopAllSensorResponse.class);
	}

	/**
	 * The backup answer comes back through the same path as any other response, with its zip
	 * content as a list of byte arrays in GJaxbBackupTimeSeriesDBResponse.
	 */
	@Override
	public GJaxbBackupTimeSeriesDBResponse backupTimeSeriesDB(GJaxbBackupTimeSeriesDB parameter) throws FaultMessage {
		return send(parameter, "backupTimeSeriesDB", GJaxbBackupTimeSeriesDBResponse.class);
	}

	@Override
	public GJaxbRestoreTimeSeriesDBResponse restoreTimeSeriesDB(GJaxbRestoreTimeSeriesDB parameter) throws FaultMessage {
		return send(parameter, "restoreTimeSeriesDB", GJaxbRestoreTimeSeriesDBResponse.class);
	}

	@Override
	public GJaxbSetStoreMediaOnSensorResponse setStoreMediaOnSensor(GJaxbSetStoreMediaOnSensor parameter) throws FaultMessage {
		return send(parameter, "setStoreMediaOnSensor", GJaxbSetStoreMediaOnSensorResponse.class);
	}

	/**
	 * Lookups such as this one return GJaxb response objects; the findSensorByProtocol response
	 * holds a list of sensor models, which reads as empty rather than null through its getter.
	 */
	@Override
	public GJaxbFindSensorByTopicResponse findSensorByTopic(GJaxbFindSensorByTopic parameter) throws FaultMessage {
		return send(parameter, "findSensorByTopic", GJaxbFindSensorByTopicResponse.class);
	}

	@Override
	public GJaxbGetSensorResponse getSensor(GJaxbGetSensor parameter) throws FaultMessage {
		return send(parameter, "getSensor", GJaxbGetSensorResponse.class);
	}

	@Override
	public GJaxbGetSensorsResponse getSensors(GJaxbGetSensors parameter) throws FaultMessage {
		return send(parameter, "getSensors", GJaxbGetSensorsResponse.class);
	}

	@Override
	public GJaxbFindSensorByInternalUrlResponse findSensorByInternalUrl(GJaxbFindSensorByInternalUrl parameter) throws FaultMessage {
		return send(parameter, "findSensorByInternalUrl", GJaxbFindSensorByInternalUrlResponse.class);
	}

	@Override
	public GJaxbFindSensorByProtocolResponse findSensorByProtocol(GJaxbFindSensorByProtocol parameter) throws FaultMessage {
		return send(parameter, "findSensorByProtocol", GJaxbFindSensorByProtocolResponse.class);
	}

	/**
	 * The continuous-signal operations that follow work the same way; the status query, for
	 * instance, sends GJaxbContinuousSignalOutput entries and gets back ContinuousSignalStatus
	 * entries pairing a started flag with an output.
	 */
	@Override
	public GJaxbStartContinuousSignalOnJSONConnectorResponse startContinuousSignalOnJSONConnector(GJaxbStartContinuousSignalOnJSONConnector parameter) throws FaultMessage {
		return send(parameter, "startContinuousSignalOnJSONConnector", GJaxbStartContinuousSignalOnJSONConnectorResponse.class);
	}

	@Override
	public GJaxbPauseContinuousSignalOnJSONConnectorResponse pauseContinuousSignalOnJSONConnector(GJaxbPauseContinuousSignalOnJSONConnector parameter) throws FaultMessage {
		return send(parameter, "pauseContinuousSignalOnJSONConnector", GJaxbPauseContinuousSignalOnJSONConnectorResponse.class);
	}

	@Override
	public GJaxbUpdateContinuousSignalOnJSONConnectorResponse updateContinuousSignalOnJSONConnector(GJaxbUpdateContinuousSignalOnJSONConnector parameter) throws FaultMessage {
		return send(parameter, "updateContinuousSignalOnJSONConnector", GJaxbUpdateContinuousSignalOnJSONConnectorResponse.class);
	}

	@Override
	public GJaxbContinuousSignalIsStartedOnJSONConnectorResponse continuousSignalIsStartedOnJSONConnector(GJaxbContinuousSignalIsStartedOnJSONConnector parameter) throws FaultMessage {
		return send(parameter, "continuousSignalIsStartedOnJSONConnector", GJaxbContinuousSignalIsStartedOnJSONConnectorResponse.class);
	}

}
