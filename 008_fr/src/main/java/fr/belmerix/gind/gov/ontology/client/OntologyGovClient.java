/*
 * Implements the OntologyGov operations on the client side by sending each request as a SOAP
 * message to a single server address given at construction. Every operation takes the same path:
 * it marshals the JAXB request object into a DOM Document through the shared SOAJAXBContext
 * instance, then sends it with the SOAPSender under an operation-specific SOAP action. It then
 * checks the reply for a SOAP fault, and finally unmarshals the extracted payload into the
 * matching response class. The sender and the address are the only state; both are set in the
 * constructor and read by every call, so calls need no particular order. Any failure in any of
 * these steps reaches the caller as a FaultMessage that wraps the original exception.
 */
package fr.belmerix.gind.gov.ontology.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromDOM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromDOMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromURL;
import fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromURLResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbCreateOntologyFromMM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbCreateOntologyFromMMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbDeduceProcess;
import fr.belmerix.gind.gov.ontology_gov.GJaxbDeduceProcessResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbFindOntologyByQName;
import fr.belmerix.gind.gov.ontology_gov.GJaxbFindOntologyByQNameResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetDifferentInstancesOfConcepts;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetDifferentInstancesOfConceptsResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetInstancesOfConcept;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetInstancesOfConceptResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetNearInstancesOfConcepts;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetNearInstancesOfConceptsResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetOntology;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetOntologyResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetSameAsInstancesOfConcepts;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetSameAsInstancesOfConceptsResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromDOM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromDOMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromURL;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromURLResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromDOM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromDOMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromURL;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromURLResponse;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.gov.ontology_gov.FaultMessage;
import fr.weltavo.emac.gov.ontology_gov.OntologyGov;

import org.w3c.dom.Document;

/**
 * Each operation method repeats the same four steps and differs only in the request and response
 * types and the SOAP action string. To add an operation, copy one method and change those three
 * values.
 */
public class OntologyGovClient implements OntologyGov {

	/**
	 * Created once in the constructor and reused for every request. No setter is shown, so it
	 * cannot be replaced after construction.
	 */
	private SOAPSender sender = null;
	/**
	 * Endpoint that every request is sent to. It is passed unchanged to each sendSoapRequest call,
	 * and only a getter exposes it afterwards.
	 */
	private String serverAddress = null;

	/**
	 * The assert only runs when the JVM has assertions enabled. Without them, a null address is
	 * stored as is, and the problem only shows up when the first operation tries to send.
	 */
	public OntologyGovClient(String serverAddress) {
		assert serverAddress != null;
		this.serverAddress = serverAddress;

		// The sender gets an empty interceptor array, so no interceptors are registered for the
		// messages this client sends or receives.
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * Serves as the template for all operations below. It marshals the request, sends it, rejects
	 * a fault reply, then unmarshals the payload. It returns the response object, or throws
	 * FaultMessage for any failure in those steps.
	 */
	public GJaxbGetInstancesOfConceptResponse getInstancesOfConcept(GJaxbGetInstancesOfConcept parameters) throws FaultMessage {
		try {
			// The request is turned into a standalone DOM Document, which is what sendSoapRequest
			// takes as the message content.
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// The third argument is the SOAP action. Each method passes the service namespace
			// followed by its own operation name, and that name matches the Java method name.
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/getInstancesOfConcept");

			// A fault reply comes back as a normal Document rather than as an exception. It has to
			// be detected here, because unmarshalling it as the expected response type would not
			// report the server's error.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// The fault document is pretty-printed twice: once to standard output, and once
				// into the exception message. The caller therefore sees the full fault XML in the
				// FaultMessage text as well.
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				// A plain Exception is thrown on purpose so that the catch block below turns it
				// into a FaultMessage, like every other failure.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			// Only the payload taken out of the reply by SOAPHandler.extractPayload is
			// unmarshalled. The envelope is not part of what the response class receives.
			GJaxbGetInstancesOfConceptResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetInstancesOfConceptResponse.class);
			return response;
		} catch (Exception e) {
			// The message of the caught exception becomes the FaultMessage message, and the
			// exception itself is kept as the cause. For a fault reply, the message is the "Ws
			// Error:" text holding the printed XML. If the exception has no message, the
			// FaultMessage message is null, but the cause still holds the details.
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	/**
	 * Same template as getInstancesOfConcept. Only the request and response types and the SOAP
	 * action name differ.
	 */
	public GJaxbGetNearInstancesOfConceptsResponse getNearInstancesOfConcepts(GJaxbGetNearInstancesOfConcepts parameters) throws FaultMessage {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/getNearInstancesOfConcepts");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbGetNearInstancesOfConceptsResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetNearInstancesOfConceptsResponse.class);
			return response;
		} catch (Exception e) {
			// Errors are wrapped without printing a stack trace, as in the methods above this one.
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	/**
	 * Same marshal, send, fault check and unmarshal sequence, under the createOntologyFromMM SOAP
	 * action.
	 */
	public GJaxbCreateOntologyFromMMResponse createOntologyFromMM(GJaxbCreateOntologyFromMM parameters) throws FaultMessage {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/createOntologyFromMM");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbCreateOntologyFromMMResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbCreateOntologyFromMMResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	/**
	 * Follows the shared template, typed for the different-instances request and response.
	 */
	public GJaxbGetDifferentInstancesOfConceptsResponse getDifferentInstancesOfConcepts(GJaxbGetDifferentInstancesOfConcepts parameters) throws FaultMessage {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/getDifferentInstancesOfConcepts");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbGetDifferentInstancesOfConceptsResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetDifferentInstancesOfConceptsResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	/**
	 * Follows the shared template, typed for the same-as-instances request and response.
	 */
	public GJaxbGetSameAsInstancesOfConceptsResponse getSameAsInstancesOfConcepts(GJaxbGetSameAsInstancesOfConcepts parameters) throws FaultMessage {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/getSameAsInstancesOfConcepts");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbGetSameAsInstancesOfConceptsResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetSameAsInstancesOfConceptsResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	/**
	 * Follows the shared template. The lookup criteria travel inside the marshalled request
	 * object, not as separate arguments.
	 */
	public GJaxbFindOntologyByQNameResponse findOntologyByQName(GJaxbFindOntologyByQName parameters) throws FaultMessage {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/findOntologyByQName");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbFindOntologyByQNameResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbFindOntologyByQNameResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	/**
	 * Follows the shared template. The returned object is whatever the payload unmarshals to for
	 * GJaxbGetOntologyResponse.
	 */
	public GJaxbGetOntologyResponse getOntology(GJaxbGetOntology parameters) throws FaultMessage {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/getOntology");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbGetOntologyResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetOntologyResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	/**
	 * Follows the shared template under the publishOntologyFromURL action. Only the marshalled
	 * request is sent; nothing is fetched from the URL on the client side.
	 */
	public GJaxbPublishOntologyFromURLResponse publishOntologyFromURL(GJaxbPublishOntologyFromURL parameters) throws FaultMessage {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/publishOntologyFromURL");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbPublishOntologyFromURLResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbPublishOntologyFromURLResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	/**
	 * Follows the shared template under the publishOntologyFromDOM action. The content travels
	 * inside the marshalled request document.
	 */
	public GJaxbPublishOntologyFromDOMResponse publishOntologyFromDOM(GJaxbPublishOntologyFromDOM parameters) throws FaultMessage {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/publishOntologyFromDOM");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbPublishOntologyFromDOMResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbPublishOntologyFromDOMResponse.class);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	/**
	 * Same template as above, but the catch block also prints the stack trace.
	 */
	public GJaxbPopulateOntologyFromDOMResponse populateOntologyFromDOM(GJaxbPopulateOntologyFromDOM parameters) throws FaultMessage {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/populateOntologyFromDOM");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbPopulateOntologyFromDOMResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbPopulateOntologyFromDOMResponse.class);
			return response;
		} catch (Exception e) {
			// The stack trace goes to standard error before wrapping. A fault reply therefore
			// appears on standard output from the check above and again on standard error here.
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	/**
	 * Follows the shared template and, like populateOntologyFromDOM, prints the stack trace before
	 * wrapping.
	 */
	public GJaxbPopulateOntologyFromURLResponse populateOntologyFromURL(GJaxbPopulateOntologyFromURL parameters) throws FaultMessage {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/populateOntologyFromURL");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbPopulateOntologyFromURLResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbPopulateOntologyFromURLResponse.class);
			return response;
		} catch (Exception e) {
			// Printed to standard error first, then wrapped. The caller still receives the same
			// FaultMessage as in methods without this line.
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	/**
	 * Follows the shared template under the deduceProcess action. Any failure is printed to
	 * standard error and then rethrown as FaultMessage.
	 */
	public GJaxbDeduceProcessResponse deduceProcess(GJaxbDeduceProcess parameters) throws FaultMessage {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/deduceProcess");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbDeduceProcessResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbDeduceProcessResponse.class);
			return response;
		} catch (Exception e) {
			// Runs for every exception caught here, whether it comes from marshalling, sending,
			// the fault check or unmarshalling.
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	/**
	 * Follows the shared template under the addRuleInOntologyFromDOM action. The catch block
	 * prints the stack trace before wrapping.
	 */
	public GJaxbAddRuleInOntologyFromDOMResponse addRuleInOntologyFromDOM(GJaxbAddRuleInOntologyFromDOM parameters) throws FaultMessage {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/addRuleInOntologyFromDOM");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbAddRuleInOntologyFromDOMResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbAddRuleInOntologyFromDOMResponse.class);
			return response;
		} catch (Exception e) {
			// Printed before wrapping, so the failure is visible on standard error even if the
			// caller swallows the FaultMessage.
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}

	}

	/**
	 * Follows the shared template under the addRuleInOntologyFromURL action, with the same
	 * stack-trace printing on failure.
	 */
	public GJaxbAddRuleInOntologyFromURLResponse addRuleInOntologyFromURL(GJaxbAddRuleInOntologyFromURL parameters) throws FaultMessage {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/ontology_gov/addRuleInOntologyFromURL");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				System.out.println("ERROR: \n" + XMLPrettyPrinter.print(responseDOM));
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbAddRuleInOntologyFromURLResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbAddRuleInOntologyFromURLResponse.class);
			return response;
		} catch (Exception e) {
			// Stack trace to standard error, then the same FaultMessage wrapping used by every
			// operation in the class.
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}

	}
}
