/*
 * Acts as the SOAP client for the nine MetaModelsGov operations: Sync and ASync publish, unpublish
 * and extract of meta-models, plus Sync publish, unpublish and extract of effective domains.
 * createClient first asks LocalRegistry for an in-process MetaModelsGov and only builds this
 * SOAP-backed client when none is registered. Each operation uses the shared sender and fixed
 * server address in one order: marshal the JAXB request to a DOM, send it with the operation's
 * action URI, treat a SOAP fault reply as an error, then unmarshal the extracted payload. Every
 * failure along that path is rethrown as FaultMessage.
 */
package fr.belmerix.gind.gov.meta.models.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.meta_models_gov.FaultMessage;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractASyncMetaModel;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractASyncMetaModelResponse;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractSyncEffectiveDomain;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractSyncEffectiveDomainResponse;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractSyncMetaModel;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractSyncMetaModelResponse;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishASyncMetaModel;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishASyncMetaModelResponse;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishSyncEffectiveDomain;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishSyncMetaModel;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishUnpublishResultType;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishASyncMetaModel;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishASyncMetaModelResponse;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishSyncEffectiveDomain;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishSyncMetaModel;
import fr.belmerix.gind.gov.meta_models_gov.MetaModelsGov;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import org.w3c.dom.Document;

/**
 * WS Client for MetaModelsGov services.
 * 
 * 
 */
public class MetaModelsGovClient implements MetaModelsGov {

	/**
	 * Created once per client with no interceptors and shared by all nine operations.
	 */
	private SOAPSender sender = null;
	/**
	 * Fixed destination for every request; assigned only in the constructor.
	 */
	private String serverAddress = null;

	/**
	 * Reachable only through createClient; the address is expected to be non-null, as the assert
	 * states.
	 */
	private MetaModelsGovClient(String serverAddress) throws Exception {
		assert serverAddress != null;
		this.serverAddress = serverAddress;
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	/**
	 * A registered local MetaModelsGov wins over the network: when the registry lookup returns
	 * non-null, remoteAddress is not used at all, and the returned object may not offer
	 * getServerAddress through its interface type.
	 */
	public static MetaModelsGov createClient(String remoteAddress) throws Exception {
		MetaModelsGov client = LocalRegistry.getInstance().findWSImplementation(MetaModelsGov.class);
		if (client == null) {
			client = new MetaModelsGovClient(remoteAddress);
		}
		return client;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * The four Sync publish and unpublish operations, for meta-models and effective domains alike,
	 * all unmarshal into the shared GJaxbPublishUnpublishResultType rather than a per-operation
	 * response class.
	 */
	public GJaxbPublishUnpublishResultType publishSyncMetaModel(GJaxbPublishSyncMetaModel parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

			// The action URI selects the operation on the server; it is the one string, besides
			// the request and response classes, that differs between these methods.
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gov/meta_models_gov/publishSyncMetaModel");
			// Example: if the server answers with a fault, this throws Exception with a message
			// beginning "Ws Error:" followed by the formatted fault XML, the catch below turns it
			// into a FaultMessage with that same message, and nothing is unmarshalled.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			// The payload is extracted before unmarshalling, and the class passed here must match
			// the element the service returns.
			GJaxbPublishUnpublishResultType response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
			        GJaxbPublishUnpublishResultType.class);
			return response;

		} catch (Exception e) {
			// FaultMessage gets the cause's message, a null fault detail and the cause itself, so
			// the original exception stays available for diagnosis.
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Mirror of publishSyncMetaModel with the unpublish action URI and the same shared result
	 * type.
	 */
	public GJaxbPublishUnpublishResultType unpublishSyncMetaModel(GJaxbUnpublishSyncMetaModel parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gov/meta_models_gov/unpublishSyncMetaModel");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbPublishUnpublishResultType response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
			        GJaxbPublishUnpublishResultType.class);
			return response;

		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Returns the service's extract response as it arrives; this method adds no processing beyond
	 * the common send and unmarshal sequence.
	 */
	public GJaxbExtractASyncMetaModelResponse extractASyncMetaModel(GJaxbExtractASyncMetaModel parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gov/meta_models_gov/extractASyncMetaModel");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbExtractASyncMetaModelResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
			        GJaxbExtractASyncMetaModelResponse.class);
			return response;

		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Same sequence as the other operations, unmarshalling into the ASync unpublish response
	 * class.
	 */
	public GJaxbUnpublishASyncMetaModelResponse unpublishASyncMetaModel(GJaxbUnpublishASyncMetaModel parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gov/meta_models_gov/unpublishASyncMetaModel");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbUnpublishASyncMetaModelResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
			        GJaxbUnpublishASyncMetaModelResponse.class);
			return response;

		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Sync extract of a meta-model; unlike the Sync publish and unpublish calls it unmarshals into
	 * its own response class, not the shared result type.
	 */
	public GJaxbExtractSyncMetaModelResponse extractSyncMetaModel(GJaxbExtractSyncMetaModel parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gov/meta_models_gov/extractSyncMetaModel");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbExtractSyncMetaModelResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
			        GJaxbExtractSyncMetaModelResponse.class);
			return response;

		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Same sequence, with the ASync publish action URI and its response class.
	 */
	public GJaxbPublishASyncMetaModelResponse publishASyncMetaModel(GJaxbPublishASyncMetaModel parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gov/meta_models_gov/publishASyncMetaModel");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbPublishASyncMetaModelResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
			        GJaxbPublishASyncMetaModelResponse.class);
			return response;

		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Effective-domain unpublish; it shares GJaxbPublishUnpublishResultType with the meta-model
	 * publish and unpublish calls.
	 */
	public GJaxbPublishUnpublishResultType unpublishSyncEffectiveDomain(GJaxbUnpublishSyncEffectiveDomain parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gov/meta_models_gov/unpublishSyncEffectiveDomain");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbPublishUnpublishResultType response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
			        GJaxbPublishUnpublishResultType.class);
			return response;

		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Effective-domain publish, also unmarshalled into the shared publish/unpublish result type.
	 */
	public GJaxbPublishUnpublishResultType publishSyncEffectiveDomain(GJaxbPublishSyncEffectiveDomain parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gov/meta_models_gov/publishSyncEffectiveDomain");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbPublishUnpublishResultType response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
			        GJaxbPublishUnpublishResultType.class);
			return response;

		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Effective-domain extract; like extractSyncMetaModel it has a dedicated response class.
	 */
	public GJaxbExtractSyncEffectiveDomainResponse extractSyncEffectiveDomain(GJaxbExtractSyncEffectiveDomain parameters) throws FaultMessage {
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/gov/meta_models_gov/extractSyncEffectiveDomain");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbExtractSyncEffectiveDomainResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
			        GJaxbExtractSyncEffectiveDomainResponse.class);
			return response;

		} catch (Exception e) {
			// As in every other operation, a fault reply or any exception is reported as
			// FaultMessage carrying the original cause.
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

}
