/*
 * Implements the MetaCoreGov operations as SOAP calls to one remote address, covering add, get,
 * update and remove for concepts, relations and connexion rules. Callers get an instance through
 * createClient, which prefers an implementation found in the local registry and builds a remote
 * client only when none is found. Every operation follows the same path: the JAXB request is
 * marshalled to a DOM, sent through the shared SOAPSender with an operation-specific action
 * string, checked for a SOAP fault, then unwrapped and unmarshalled into the matching response
 * type. Any failure on that path, including a returned fault, reaches the caller as a
 * FaultMessage.
 */
package fr.belmerix.gind.gov.meta_core.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConceptResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConnexionRule;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConnexionRuleResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddRelation;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddRelationResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetConceptResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetConnexionRule;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetConnexionRuleResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetRelation;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetRelationResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveConceptResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveConnexionRule;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveConnexionRuleResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveRelation;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveRelationResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateConceptResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateConnexionRule;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateConnexionRuleResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateRelation;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateRelationResponse;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.gov.meta_core_gov.FaultMessage;
import fr.weltavo.emac.gov.meta_core_gov.MetaCoreGov;

import org.w3c.dom.Document;

/**
 * Instances keep only the sender and address fixed at construction; the operation methods read
 * these fields and never change them.
 */
public class MetaCoreGovClient implements MetaCoreGov {

	/**
	 * Created once in the constructor and used by every operation to send the request and return
	 * the response document.
	 */
	private SOAPSender sender = null;
	/**
	 * Endpoint for every request; the constructor sets it once and nothing else assigns it.
	 */
	private String serverAddress = null;

	/**
	 * Private, so instances come only from createClient. The assert rejects a null address only
	 * when assertions are enabled with -ea; otherwise a null address is stored as is.
	 */
	private MetaCoreGovClient(String serverAddress) throws Exception {
		assert (serverAddress != null);
		this.serverAddress = serverAddress;
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	/**
	 * When the registry holds a MetaCoreGov implementation, that object is returned, remoteAddress
	 * is ignored and no SOAP client is built. A new remote client is created only when the lookup
	 * yields null. Because the return type is the interface, a caller needing getServerAddress
	 * must check that the result is a MetaCoreGovClient.
	 */
	public static MetaCoreGov createClient(String remoteAddress) throws Exception {
		MetaCoreGov client = LocalRegistry.getInstance().findWSImplementation(MetaCoreGov.class);
		if (client == null) {
			client = new MetaCoreGovClient(remoteAddress);
		}
		return client;
	}

	/**
	 * Reachable only on a MetaCoreGovClient reference, not through the MetaCoreGov type that
	 * createClient returns.
	 */
	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * Pattern repeated by every operation below: marshal, send, check for a fault, extract the
	 * payload, unmarshal. The catch turns any exception, checked or runtime, into a FaultMessage
	 * carrying the exception's message, null fault info and the exception as cause.
	 */
	@Override
	public GJaxbAddConceptResponse addConcept(GJaxbAddConcept parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			// A marshalling failure jumps straight to the catch, so nothing is sent.
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			// The third argument names this operation; its last segment matches the method name,
			// so each method passes its own value and a copied method needs a new one.
			responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress, "http://www.emac.weltavo.fr/gov/meta_core_gov/addConcept");
			// The fault check must come before extraction, otherwise the fault body would be
			// handed to the unmarshaller as if it were the expected response.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// Throwing inside the try sends the fault through the same catch, so the resulting
				// FaultMessage message holds the whole pretty-printed fault envelope.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// Only the payload taken out of the SOAP envelope is unmarshalled, into the class
			// given as the second argument.
			GJaxbAddConceptResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbAddConceptResponse.class);
			return response;
		} catch (Exception e) {
			// Callers get the message text and the original cause, but no structured fault detail,
			// since null is passed for it.
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Same marshal, send, fault-check and unmarshal sequence as addConcept; only the request type,
	 * operation name and response class differ.
	 */
	@Override
	public GJaxbUpdateConceptResponse updateConcept(GJaxbUpdateConcept parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress, "http://www.emac.weltavo.fr/gov/meta_core_gov/updateConcept");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// The class argument decides the type the payload is unmarshalled into, and it matches
			// the declared return type so the result is returned without a cast.
			GJaxbUpdateConceptResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbUpdateConceptResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Sends the remove-relation request through the shared sequence; a server fault arrives as a
	 * FaultMessage whose message holds the pretty-printed fault response.
	 */
	@Override
	public GJaxbRemoveRelationResponse removeRelation(GJaxbRemoveRelation parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress, "http://www.emac.weltavo.fr/gov/meta_core_gov/removeRelation");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbRemoveRelationResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbRemoveRelationResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * A read, but it takes the same path as the writes, so a fault or transport failure also
	 * surfaces as FaultMessage.
	 */
	@Override
	public GJaxbGetConceptResponse getConcept(GJaxbGetConcept parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress, "http://www.emac.weltavo.fr/gov/meta_core_gov/getConcept");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbGetConceptResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbGetConceptResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Identical sequence, with the add-relation operation name and response class.
	 */
	@Override
	public GJaxbAddRelationResponse addRelation(GJaxbAddRelation parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress, "http://www.emac.weltavo.fr/gov/meta_core_gov/addRelation");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbAddRelationResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbAddRelationResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Same sequence; a payload that does not fit GJaxbGetRelationResponse fails in unmarshalling
	 * and is wrapped like any other error.
	 */
	@Override
	public GJaxbGetRelationResponse getRelation(GJaxbGetRelation parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress, "http://www.emac.weltavo.fr/gov/meta_core_gov/getRelation");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbGetRelationResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbGetRelationResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Same sequence for removing a concept.
	 */
	@Override
	public GJaxbRemoveConceptResponse removeConcept(GJaxbRemoveConcept parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress, "http://www.emac.weltavo.fr/gov/meta_core_gov/removeConcept");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbRemoveConceptResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbRemoveConceptResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Same sequence for updating a relation.
	 */
	@Override
	public GJaxbUpdateRelationResponse updateRelation(GJaxbUpdateRelation parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress, "http://www.emac.weltavo.fr/gov/meta_core_gov/updateRelation");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbUpdateRelationResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbUpdateRelationResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Same sequence for the remove-connexion-rule operation.
	 */
	@Override
	public GJaxbRemoveConnexionRuleResponse removeConnexionRule(GJaxbRemoveConnexionRule parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress, "http://www.emac.weltavo.fr/gov/meta_core_gov/removeConnexionRule");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbRemoveConnexionRuleResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbRemoveConnexionRuleResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Same sequence for the update-connexion-rule operation.
	 */
	@Override
	public GJaxbUpdateConnexionRuleResponse updateConnexionRule(GJaxbUpdateConnexionRule parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress, "http://www.emac.weltavo.fr/gov/meta_core_gov/updateConnexionRule");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbUpdateConnexionRuleResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbUpdateConnexionRuleResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Same sequence for the add-connexion-rule operation.
	 */
	@Override
	public GJaxbAddConnexionRuleResponse addConnexionRule(GJaxbAddConnexionRule parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress, "http://www.emac.weltavo.fr/gov/meta_core_gov/addConnexionRule");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbAddConnexionRuleResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbAddConnexionRuleResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Same sequence for reading a connexion rule.
	 */
	@Override
	public GJaxbGetConnexionRuleResponse getConnexionRule(GJaxbGetConnexionRule parameters) throws FaultMessage {
		Document requestDOM = null;
		Document responseDOM = null;
		try {
			requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			// The operation name passed here must stay in step with the method, as in every method
			// above.
			responseDOM = this.sender.sendSoapRequest(requestDOM, this.serverAddress, "http://www.emac.weltavo.fr/gov/meta_core_gov/getConnexionRule");
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbGetConnexionRuleResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbGetConnexionRuleResponse.class);
			return response;
		} catch (Exception e) {
			// As elsewhere, the wrapped exception's message becomes the FaultMessage message, so
			// for a server fault it contains the pretty-printed envelope.
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

}
