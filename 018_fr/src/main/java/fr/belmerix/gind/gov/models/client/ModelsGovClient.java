/*
 * Calls the model governance service over SOAP at one fixed server address. Each operation
 * marshals its JAXB request to a DOM, sends it with a SOAPAction header, turns a SOAP fault reply
 * into an error and unmarshals the payload into the expected response class. Any failure comes
 * back as the fault type that operation declares. Five older operations repeat these steps inline,
 * with SOAPActions in one namespace. Six newer operations go through the generic send helper,
 * which uses a different namespace constant. An instance holds one sender and one address, and
 * every call uses both.
 */
package fr.belmerix.gind.gov.models.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.models_gov.GJaxbCloneModelFromStatus;
import fr.belmerix.gind.gov.models_gov.GJaxbCloneModelFromStatusResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbFreezeModel;
import fr.belmerix.gind.gov.models_gov.GJaxbFreezeModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishModel;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishModelResponse;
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
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.gov.models_gov.FaultMessage;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.gov.models_gov.CloneModelFromStatusFault;
import fr.weltavo.emac.gov.models_gov.ExtractModelFault;
import fr.weltavo.emac.gov.models_gov.FreezeModelFault;
import fr.weltavo.emac.gov.models_gov.ModelsGov;
import fr.weltavo.emac.gov.models_gov.PublishModelFault;
import fr.weltavo.emac.gov.models_gov.UnpublishModelFault;

import org.w3c.dom.Document;

/**
 * The five older operations throw per-operation fault classes from the imported weltavo package.
 * The six newer ones throw this package's FaultMessage, so one instance serves both contracts.
 */
public class ModelsGovClient implements ModelsGov, fr.belmerix.gind.gov.models_gov.ModelsGov {

    /**
     * Used only by send, which appends the operation name without adding a separator, so the
     * trailing slash is what divides namespace from operation.
     */
    private static final String MODELS_GOV_NAMESPACE = "http://www.gind.belmerix.fr/gov/models_gov/";

    /**
     * Created once in the constructor and reused by every operation of this instance.
     */
    private SOAPSender sender = null;
    /**
     * Endpoint for every request; it is set only in the constructor and never changes afterwards.
     */
    private String serverAddress = null;

    public ModelsGovClient(String serverAddress) throws Exception {
        // The assert is checked only when the JVM runs with assertions enabled.
        assert (serverAddress != null);
        this.serverAddress = serverAddress;
        sender = new SOAPSender(new SOAPInterceptor[0]);
    }

    /**
     * The newer contract (publishSyncModel and the like): the implementation published in this
     * process when there is one, else a SOAP client of remoteAddress.
     */
    public static fr.belmerix.gind.gov.models_gov.ModelsGov createClient(String remoteAddress) throws Exception {
        // The registry is consulted first; a remote client is built only when it returns null.
        // Callers therefore may receive an object that is not a ModelsGovClient and should rely
        // only on the interface.
        fr.belmerix.gind.gov.models_gov.ModelsGov client = LocalRegistry.getInstance().findWSImplementation(fr.belmerix.gind.gov.models_gov.ModelsGov.class);
        if (client == null) {
            client = new ModelsGovClient(remoteAddress);
        }
        return client;
    }

    /**
     * Returns the address given to the constructor. It is null when the instance came from the
     * registry path, because no client was built then.
     */
    public String getServerAddress() {
        return serverAddress;
    }

    @Override
    public GJaxbPublishModelResponse publishModel(GJaxbPublishModel parameters) throws PublishModelFault {
        // Marshalling, sending and unmarshalling all sit inside one try, so any exception from any
        // of these steps ends in the catch below.
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/models_gov/publishModel");

            // The fault check runs before extractPayload, so a fault reply is reported as an error
            // rather than being read as a publish response.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                // This exception is caught by the catch of this same method. The pretty-printed
                // fault XML therefore becomes the message of the PublishModelFault.
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbPublishModelResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbPublishModelResponse.class);
                return response;
            }
        } catch (Exception e) {
            // Every failure, including marshalling, transport and the SOAP fault above, is wrapped
            // with the original exception kept as the cause.
            throw new PublishModelFault(e.getMessage(), e);
        }
    }

    @Override
    public GJaxbUnpublishModelResponse unpublishModel(GJaxbUnpublishModel parameters) throws UnpublishModelFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The same steps as publishModel; only the SOAPAction and the response class differ.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/models_gov/unpublishModel");

            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbUnpublishModelResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbUnpublishModelResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new UnpublishModelFault(e.getMessage(), e);
        }
    }

    @Override
    public GJaxbExtractModelResponse extractModel(GJaxbExtractModel parameters) throws ExtractModelFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The SOAPAction names the operation inside the weltavo namespace, not the namespace
            // that send uses.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/models_gov/extractModel");

            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbExtractModelResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbExtractModelResponse.class);
                return response;
            }
        } catch (Exception e) {
        	// This is the only operation here that prints the stack trace before wrapping the
        	// exception.
        	e.printStackTrace();
            throw new ExtractModelFault(e.getMessage(), e);
        }
    }

	@Override
	public GJaxbFreezeModelResponse freezeModel(GJaxbFreezeModel parameters) throws FreezeModelFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The same marshal, send, fault check and unmarshal steps as publishModel, with the
            // freezeModel SOAPAction.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/models_gov/freezeModel");

            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbFreezeModelResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbFreezeModelResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new FreezeModelFault(e.getMessage(), e);
        }
	}

	@Override
	public GJaxbCloneModelFromStatusResponse cloneModelFromStatus(GJaxbCloneModelFromStatus parameters) throws CloneModelFromStatusFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The response class is an empty element, so a successful return here carries no data.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/models_gov/cloneModelFromStatus");

            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbCloneModelFromStatusResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbCloneModelFromStatusResponse.class);
                return response;
            }
        } catch (Exception e) {
            // As in the other older operations, the caught exception's message and cause are
            // passed on unchanged.
            throw new CloneModelFromStatusFault(e.getMessage(),e);
        }
	}

	/**
	 * The operations of the newer contract, in its namespace: the same steps as above, every
	 * failure coming back as its FaultMessage.
	 */
	private <T extends AbstractJaxbObject> T send(AbstractJaxbObject parameters, String operation, Class<T> responseClass) throws FaultMessage {
		try {
			// Marshals, sends and names the SOAPAction in one step. For example, operation
			// "extractSyncModel" yields the namespace constant directly followed by
			// extractSyncModel.
			Document responseDOM = sender.sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(parameters), serverAddress, MODELS_GOV_NAMESPACE + operation);
			// The fault check happens before payload extraction, so the faulting document never
			// reaches the unmarshaller.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// The generic bound lets each caller get its own response type back without a cast.
			return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), responseClass);
		} catch (Exception e) {
			// Every exception is wrapped the same way, with its message and its cause preserved.
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbPublishUnpublishResultType publishSyncModel(GJaxbPublishSyncModel parameters) throws FaultMessage {
		// ObjectFactory declares the publishSyncModelResponse element with this shared result
		// type, so no response class specific to this operation exists.
		return send(parameters, "publishSyncModel", GJaxbPublishUnpublishResultType.class);
	}

	@Override
	public GJaxbPublishUnpublishResultType unpublishSyncModel(GJaxbUnpublishSyncModel parameters) throws FaultMessage {
		// Shares its result type with publishSyncModel; ObjectFactory declares
		// unpublishSyncModelResponse with the same type.
		return send(parameters, "unpublishSyncModel", GJaxbPublishUnpublishResultType.class);
	}

	@Override
	public GJaxbExtractSyncModelResponse extractSyncModel(GJaxbExtractSyncModel parameters) throws FaultMessage {
		// Unlike the two calls above, this operation has its own response class.
		return send(parameters, "extractSyncModel", GJaxbExtractSyncModelResponse.class);
	}

	@Override
	public GJaxbPublishASyncModelResponse publishASyncModel(GJaxbPublishASyncModel parameters) throws FaultMessage {
		// The operation name string must match the method exactly, because it becomes the tail of
		// the SOAPAction.
		return send(parameters, "publishASyncModel", GJaxbPublishASyncModelResponse.class);
	}

	@Override
	public GJaxbUnpublishASyncModelResponse unpublishASyncModel(GJaxbUnpublishASyncModel parameters) throws FaultMessage {
		return send(parameters, "unpublishASyncModel", GJaxbUnpublishASyncModelResponse.class);
	}

	@Override
	public GJaxbExtractASyncModelResponse extractASyncModel(GJaxbExtractASyncModel parameters) throws FaultMessage {
		// The same helper is used here, so failures arrive as a FaultMessage like the other newer
		// operations.
		return send(parameters, "extractASyncModel", GJaxbExtractASyncModelResponse.class);
	}
}
