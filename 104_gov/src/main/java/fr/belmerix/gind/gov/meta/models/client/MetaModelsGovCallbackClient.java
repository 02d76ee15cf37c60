/*
 * Sends the four meta-model callback operations to a remote SOAP endpoint, or returns a locally
 * registered implementation in its place. createClient is the entry point: it asks LocalRegistry
 * for an in-process MetaModelsGovCallback and builds a SOAP-backed client only when none is found.
 * Every operation runs the same sequence on the shared sender and address: marshal the request to
 * a DOM, send it with that operation's action URI, reject a SOAP fault reply, then unmarshal the
 * extracted payload into the matching response class.
 */
package fr.belmerix.gind.gov.meta.models.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.meta_models_gov.FaultMessage;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractASyncMetaModelCallBack;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractASyncMetaModelCallBackResponse;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishASyncMetaModelCallBack;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishASyncMetaModelCallBackResponse;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbSendCallbackError;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbSendCallbackErrorResponse;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishASyncMetaModelCallBack;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishASyncMetaModelCallBackResponse;
import fr.belmerix.gind.gov.meta_models_gov.MetaModelsGovCallback;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import org.w3c.dom.Document;

/**
 * WS Client callback for MetaModelsGov services.
 * 
 * 
 */
public class MetaModelsGovCallbackClient implements MetaModelsGovCallback {

	/**
	 * Built once in the constructor with an empty interceptor array and reused by every operation
	 * of this instance.
	 */
	private SOAPSender sender = null;
	/**
	 * Endpoint every request is posted to; it is set only in the constructor and never reassigned.
	 */
	private String serverAddress = null;

	/**
	 * Private so that callers go through createClient, which prefers a registered local
	 * implementation; the address is expected to be non-null, as the assert states.
	 */
	private MetaModelsGovCallbackClient(String serverAddress) throws Exception {
		assert serverAddress != null;
		this.serverAddress = serverAddress;
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	/**
	 * If LocalRegistry already holds a MetaModelsGovCallback, that object is returned and
	 * remoteAddress is ignored, so the result may not be this class and getServerAddress may not
	 * be reachable through it; only a null lookup builds a new SOAP client for remoteAddress.
	 */
	public static MetaModelsGovCallback createClient(String remoteAddress) throws Exception {
		MetaModelsGovCallback client = LocalRegistry.getInstance().findWSImplementation(MetaModelsGovCallback.class);
		if (client == null) {
			client = new MetaModelsGovCallbackClient(remoteAddress);
		}
		return client;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	public GJaxbPublishASyncMetaModelCallBackResponse publishASyncMetaModelCallBack(GJaxbPublishASyncMetaModelCallBack parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

			// The third argument is the action URI naming the operation; each method passes its
			// own, so copying a method without changing it would address the wrong operation.
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gov/meta_models_gov/publishASyncMetaModelCallBack");
			// A fault reply becomes an exception whose message holds the pretty-printed response,
			// so the whole fault XML reaches the caller in the error text.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			// Only the extracted payload is unmarshalled, and the target class must match the
			// element the service returns for this operation.
			GJaxbPublishASyncMetaModelCallBackResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
			        GJaxbPublishASyncMetaModelCallBackResponse.class);
			return response;

		} catch (Exception e) {
			// The catch also receives the fault exception thrown just above, so marshalling,
			// transport, fault and unmarshalling errors all leave as FaultMessage with the
			// original message, a null fault detail and the cause attached.
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Same marshal, send, fault-check and unmarshal sequence as publishASyncMetaModelCallBack,
	 * differing only in action URI and response class.
	 */
	public GJaxbExtractASyncMetaModelCallBackResponse extractASyncMetaModelCallBack(GJaxbExtractASyncMetaModelCallBack parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gov/meta_models_gov/extractASyncMetaModelCallBack");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbExtractASyncMetaModelCallBackResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
			        GJaxbExtractASyncMetaModelCallBackResponse.class);
			return response;

		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Same sequence again, with the unpublish action URI and its own response class.
	 */
	public GJaxbUnpublishASyncMetaModelCallBackResponse unpublishASyncMetaModelCallBack(GJaxbUnpublishASyncMetaModelCallBack parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gov/meta_models_gov/unpublishASyncMetaModelCallBack");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbUnpublishASyncMetaModelCallBackResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
			        GJaxbUnpublishASyncMetaModelCallBackResponse.class);
			return response;

		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Unlike the other three operations this one declares no FaultMessage, so any failure, a SOAP
	 * fault reply included, reaches the caller as an unchecked RuntimeException wrapping the
	 * cause.
	 */
	public GJaxbSendCallbackErrorResponse sendCallbackError(GJaxbSendCallbackError parameters) {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gov/meta_models_gov/sendCallbackError");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbSendCallbackErrorResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
			        GJaxbSendCallbackErrorResponse.class);
			return response;

		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

}
