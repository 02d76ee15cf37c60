/*
 * Every Timeseries method delegates to send with its operation name and answer class, so a new
 * operation needs only one more one-line delegation. The sender and address are fixed at
 * construction and shared by all calls, and nothing else is kept between calls.
 * createTimeSeriesMongoDBClient is the entry point, and it prefers an in-process implementation
 * over this remote one.
 */
package fr.belmerix.gind.timeseries.mongodb.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.timeseries.FaultMessage;
import fr.belmerix.gind.timeseries.GJaxbCreateTimeseriesCollection;
import fr.belmerix.gind.timeseries.GJaxbCreateTimeseriesCollectionResponse;
import fr.belmerix.gind.timeseries.GJaxbDumpTimeseriesCollection;
import fr.belmerix.gind.timeseries.GJaxbDumpTimeseriesCollectionResponse;
import fr.belmerix.gind.timeseries.GJaxbGetTimeseriesCollectionNames;
import fr.belmerix.gind.timeseries.GJaxbGetTimeseriesCollectionNamesResponse;
import fr.belmerix.gind.timeseries.GJaxbRestoreTimeseriesCollection;
import fr.belmerix.gind.timeseries.GJaxbRestoreTimeseriesCollectionResponse;
import fr.belmerix.gind.timeseries.GJaxbWrite;
import fr.belmerix.gind.timeseries.GJaxbWriteResponse;
import fr.belmerix.gind.timeseries.Timeseries;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import org.w3c.dom.Document;

/**
 * SOAP client of the time-series service whose collections live in MongoDB. Each operation posts its request to
 * serverAddress with the operation's SOAPAction; a SOAP fault or any failure reaches the caller as a FaultMessage.
 */
public class TimeSeriesMongoDBClient implements Timeseries {

	/**
	 * Shared by all five operations and created once, in the constructor.
	 */
	private SOAPSender sender = null;
	private String serverAddress = null;

	public TimeSeriesMongoDBClient(String serverAddress) throws Exception {
		this.serverAddress = serverAddress;
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	/**
	 * A time-series service published in this program is called directly; remoteAddress is then ignored.
	 */
	public static Timeseries createTimeSeriesMongoDBClient(String remoteAddress) throws Exception {
		// A registered in-process implementation wins, so the returned object may not be a
		// TimeSeriesMongoDBClient, and getServerAddress is then not reachable through it.
		Timeseries client = LocalRegistry.getInstance().findWSImplementation(Timeseries.class);
		// A remote client is built only when nothing is registered, with remoteAddress as its
		// server address.
		if (client == null) {
			client = new TimeSeriesMongoDBClient(remoteAddress);
		}
		return client;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * Generic over the answer type, so each operation gets its typed response from this single
	 * code path.
	 */
	private <T extends AbstractJaxbObject> T send(AbstractJaxbObject request, String operation, Class<T> responseClass) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(request);
			// The operation "write" gives an action ending in "/timeseries/write", which matches
			// the @WebMethod action declared in Timeseries.
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/timeseries/" + operation);
			// Checked before the payload is extracted, so for a fault the caller's message is "Ws
			// Error:" followed by the fault's pretty-printed XML.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// The payload taken from the response is unmarshalled as responseClass, the class each
			// operation passes in.
			return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), responseClass);
		} catch (Exception e) {
			// Marshalling, transport, fault and unmarshalling errors all end here, wrapped with
			// the original kept as cause and its message copied.
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbCreateTimeseriesCollectionResponse createTimeseriesCollection(GJaxbCreateTimeseriesCollection parameters) throws FaultMessage {
		return send(parameters, "createTimeseriesCollection", GJaxbCreateTimeseriesCollectionResponse.class);
	}

	@Override
	public GJaxbWriteResponse write(GJaxbWrite parameters) throws FaultMessage {
		return send(parameters, "write", GJaxbWriteResponse.class);
	}

	@Override
	public GJaxbGetTimeseriesCollectionNamesResponse getTimeseriesCollectionNames(GJaxbGetTimeseriesCollectionNames parameters) throws FaultMessage {
		return send(parameters, "getTimeseriesCollectionNames", GJaxbGetTimeseriesCollectionNamesResponse.class);
	}

	@Override
	public GJaxbDumpTimeseriesCollectionResponse dumpTimeseriesCollection(GJaxbDumpTimeseriesCollection parameters) throws FaultMessage {
		return send(parameters, "dumpTimeseriesCollection", GJaxbDumpTimeseriesCollectionResponse.class);
	}

	@Override
	public GJaxbRestoreTimeseriesCollectionResponse restoreTimeseriesCollection(GJaxbRestoreTimeseriesCollection parameters) throws FaultMessage {
		return send(parameters, "restoreTimeseriesCollection", GJaxbRestoreTimeseriesCollectionResponse.class);
	}

}
