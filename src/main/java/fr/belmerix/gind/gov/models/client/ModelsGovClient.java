package fr.belmerix.gind.gov.models.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.models_gov.FaultMessage;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractASyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractASyncModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractSyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractSyncModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishASyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishASyncModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishSyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishUnpublishResultType;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishASyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishASyncModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishSyncModel;
import fr.belmerix.gind.gov.models_gov.ModelsGov;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import org.w3c.dom.Document;

/**
 * SOAP client of the models governance service (gov_models). Each operation marshals its request,
 * posts it with the operation's SOAP action, turns a SOAP fault into a FaultMessage, then
 * unmarshals the payload.
 */
public class ModelsGovClient implements ModelsGov {

	private static final String ACTION = "http://www.gind.belmerix.fr/gov/models_gov/";

	private SOAPSender sender = null;
	private String serverAddress = null;

	private ModelsGovClient(String serverAddress) throws Exception {
		assert serverAddress != null;
		this.serverAddress = serverAddress;
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	/**
	 * A ModelsGov implementation published in this JVM takes precedence over a remote client.
	 */
	public static ModelsGov createClient(String remoteAddress) throws Exception {
		ModelsGov client = LocalRegistry.getInstance().findWSImplementation(ModelsGov.class);
		if (client == null) {
			client = new ModelsGovClient(remoteAddress);
		}
		return client;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	private <T extends AbstractJaxbObject> T call(AbstractJaxbObject request, String operation, Class<T> responseClass) throws FaultMessage {
		try {
			Document responseDOM = sender.sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), serverAddress, ACTION + operation);
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), responseClass);
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbPublishUnpublishResultType publishSyncModel(GJaxbPublishSyncModel parameters) throws FaultMessage {
		return call(parameters, "publishSyncModel", GJaxbPublishUnpublishResultType.class);
	}

	@Override
	public GJaxbPublishUnpublishResultType unpublishSyncModel(GJaxbUnpublishSyncModel parameters) throws FaultMessage {
		return call(parameters, "unpublishSyncModel", GJaxbPublishUnpublishResultType.class);
	}

	@Override
	public GJaxbExtractSyncModelResponse extractSyncModel(GJaxbExtractSyncModel parameters) throws FaultMessage {
		return call(parameters, "extractSyncModel", GJaxbExtractSyncModelResponse.class);
	}

	@Override
	public GJaxbPublishASyncModelResponse publishASyncModel(GJaxbPublishASyncModel parameters) throws FaultMessage {
		return call(parameters, "publishASyncModel", GJaxbPublishASyncModelResponse.class);
	}

	@Override
	public GJaxbUnpublishASyncModelResponse unpublishASyncModel(GJaxbUnpublishASyncModel parameters) throws FaultMessage {
		return call(parameters, "unpublishASyncModel", GJaxbUnpublishASyncModelResponse.class);
	}

	@Override
	public GJaxbExtractASyncModelResponse extractASyncModel(GJaxbExtractASyncModel parameters) throws FaultMessage {
		return call(parameters, "extractASyncModel", GJaxbExtractASyncModelResponse.class);
	}
}
