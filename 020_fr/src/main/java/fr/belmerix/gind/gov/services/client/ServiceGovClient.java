/*
 * Implements the ServiceGov operations on the client side by forwarding each one to a remote SOAP
 * endpoint. Every operation follows the same path: marshal the JAXB request into a DOM document,
 * send it through the one shared SOAPSender to serverAddress with that operation's SOAP action,
 * turn a SOAP fault reply into an exception carrying the pretty-printed fault XML, then unmarshal
 * the extracted payload into the typed response. Both fields are set once in the constructor and
 * reused by every call. Any failure in these steps is rethrown as the operation's declared fault
 * type, or as a RuntimeException for getService, which declares none. The File overload of deploy
 * builds a request from a zip archive and passes it to the typed deploy.
 */
package fr.belmerix.gind.gov.services.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.service_gov.GJaxbDeploy;
import fr.belmerix.gind.gov.service_gov.GJaxbDeployResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByImplementation;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByImplementationResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByQName;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByQNameResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbGetService;
import fr.belmerix.gind.gov.service_gov.GJaxbGetServiceResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbPackage;
import fr.belmerix.gind.gov.service_gov.GJaxbPublish;
import fr.belmerix.gind.gov.service_gov.GJaxbPublishResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbSynchronizedWith;
import fr.belmerix.gind.gov.service_gov.GJaxbSynchronizedWithResponse;
import fr.belmerix.gind.gov.service_gov.GJaxbUnpublish;
import fr.belmerix.gind.gov.service_gov.GJaxbUnpublishResponse;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.gov.service_gov.DeployFault;
import fr.weltavo.emac.gov.service_gov.FindServiceByImplementationFault;
import fr.weltavo.emac.gov.service_gov.FindServiceByQNameFault;
import fr.weltavo.emac.gov.service_gov.PublishFault;
import fr.weltavo.emac.gov.service_gov.ServiceGov;
import fr.weltavo.emac.gov.service_gov.SynchronizedWithFault;
import fr.weltavo.emac.gov.service_gov.UnpublishFault;

import java.io.File;

import jakarta.activation.DataHandler;
import jakarta.activation.FileDataSource;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public class ServiceGovClient implements ServiceGov {

	/**
	 * One sender, created in the constructor with no interceptors, is used by every operation.
	 */
	private SOAPSender sender = null;
	/**
	 * Endpoint URL that every request is sent to; it cannot be changed after construction.
	 */
	private String serverAddress = null;

	public ServiceGovClient(String serverAddress) {
		// This check only runs when assertions are enabled; otherwise a null address is stored
		// without complaint.
		assert (serverAddress != null);
		this.serverAddress = serverAddress;
		// An empty array, not null, gives the sender an interceptor list with nothing in it.
		this.sender =  new SOAPSender(new SOAPInterceptor[0]);
	}

	/**
	 * Get the server address
	 */
	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * Get description of a service
	 */
	@Override
	@WebResult(name = "getServiceResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/service-gov/getService")
	public GJaxbGetServiceResponse getService(
			@WebParam(partName = "parameters", name = "getService", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/") GJaxbGetService parameters) {
		try {

			// Marshalling is inside the try, so a request that cannot be marshalled is reported
			// the same way as a transport or server failure.
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);

			// The third argument is the SOAP action header value for this operation.
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/service-gov/getService");

			// The fault check comes before unmarshalling, so a fault body is never read as if it
			// were a getServiceResponse.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// A plain Exception is enough here because the catch below rewraps it; the printed
				// fault XML becomes the message the caller sees.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			// extractPayload strips the SOAP envelope so only the body's response element is
			// unmarshalled into the typed class.
			GJaxbGetServiceResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbGetServiceResponse.class);
			return response;
		} catch (Exception e) {
			
			// getService declares no checked fault, so every failure, including the SOAP fault
			// above, leaves as an unchecked RuntimeException with the original message and cause.
			throw new RuntimeException(e.getMessage(), e);
		}

	}

	/**
	 * Get services that implements an implementation urn
	 */
	@Override
	@WebResult(name = "findServiceByImplementationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/service-gov/findServiceByImplementation")
	public GJaxbFindServiceByImplementationResponse findServiceByImplementation(
			@WebParam(partName = "parameters", name = "findServiceByImplementation", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/") GJaxbFindServiceByImplementation parameters)
			throws FindServiceByImplementationFault {
		// Same send, fault-check and unmarshal sequence as getService, but failures are reported
		// through the declared fault type instead.
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/service-gov/findServiceByImplementation");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbFindServiceByImplementationResponse response = SOAJAXBContext.getInstance().unmarshallDocument(
					SOAPHandler.extractPayload(responseDOM), GJaxbFindServiceByImplementationResponse.class);
			return response;
		} catch (Exception e) {
			// Marshalling errors, transport errors and server SOAP faults all reach the caller as
			// FindServiceByImplementationFault, keeping the cause.
			throw new FindServiceByImplementationFault(e.getMessage(), e);
		}
	}

	/**
	 * Publish a service on the registry
	 */
	@Override
	@WebResult(name = "publishResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/service-gov/publish")
	public GJaxbPublishResponse publish(
			@WebParam(partName = "parameters", name = "publish", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/") GJaxbPublish parameters)
			throws PublishFault {
		// A failed publish never returns a partial response: either the unmarshalled reply is
		// returned or a PublishFault is thrown.
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/service-gov/publish");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbPublishResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbPublishResponse.class);
			return response;
		} catch (Exception e) {
			// The message is the cause's message, so for a server fault it holds the "Ws Error:"
			// text with the fault XML.
			throw new PublishFault(e.getMessage(), e);
		}
	}

	/**
	 * Typed deploy; the File overload below also routes through this method, so its DeployFault
	 * handling applies there too.
	 */
	@Override
	@WebResult(name = "deployResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/service-gov/deploy")
	public GJaxbDeployResponse deploy(
			@WebParam(partName = "parameters", name = "deploy", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/") GJaxbDeploy parameters)
			throws DeployFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/service-gov/deploy");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbDeployResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbDeployResponse.class);
			return response;
		} catch (Exception e) {
			// Every failure inside the try, including a SOAP fault reply, becomes a DeployFault.
			throw new DeployFault(e.getMessage(), e);
		}
	}

	/**
	 * Helper method to deploy from a zip file
	 */
	public QName deploy(File parent) throws Exception {
		// Like the constructor check, this guards against null only when assertions are enabled.
		assert (parent != null);

		String name = null;
		GJaxbPackage _package = new GJaxbPackage();
		DataHandler bin = null;

		// The test is a case-sensitive suffix match on the path string only: "/tmp/proc.zip"
		// passes, while "/tmp/proc.ZIP" or a directory goes to the else branch.
		if (parent.toString().endsWith(".zip")) {
			// The deploy name is the last path element with its extension, e.g. "proc.zip" for
			// "/tmp/proc.zip".
			name = parent.getName();
			// The archive is attached as binary package content through a file-backed DataHandler.
			bin = new DataHandler(new FileDataSource(parent));
			if (bin != null) {
				_package.setZip(bin);
			}

			GJaxbDeploy request = new GJaxbDeploy();
			request.setName(name);
			request.setPackage(_package);

			// Any DeployFault from the typed call propagates out of this method, which declares
			// Exception.
			GJaxbDeployResponse response = deploy(request);

			// The caller gets only the process QName from the deploy reply; the rest of the
			// response is discarded.
			return response.getProcessQName();
		} else {
			// Paths that fail the suffix test are rejected before any request is built or sent.
			throw new Exception("This resource must be a zip file: " + parent);
		}
	}

	/**
	 * Get the list of Services that implement a QName
	 */
	@Override
	@WebResult(name = "findServiceByQNameResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/service-gov/findServiceByQName")
	public GJaxbFindServiceByQNameResponse findServiceByQName(
			@WebParam(partName = "parameters", name = "findServiceByQName", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/") GJaxbFindServiceByQName parameters)
			throws FindServiceByQNameFault {
		// Same request and response sequence as the other operations, with its own action URI and
		// response class.
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/service-gov/findServiceByQName");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbFindServiceByQNameResponse response = SOAJAXBContext.getInstance().unmarshallDocument(
					SOAPHandler.extractPayload(responseDOM), GJaxbFindServiceByQNameResponse.class);
			return response;
		} catch (Exception e) {
			// Every failure here is reported as FindServiceByQNameFault, with the original message
			// and cause.
			throw new FindServiceByQNameFault(e.getMessage(), e);
		}
	}

	/**
	 * Unpublish a service
	 */
	@Override
	@WebResult(name = "unpublishResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/service-gov/unpublish")
	public GJaxbUnpublishResponse unpublish(
			@WebParam(partName = "parameters", name = "unpublish", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/") GJaxbUnpublish parameters)
			throws UnpublishFault {
		// Unpublish follows the same marshal, send, fault-check and unmarshal sequence against the
		// same server address.
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/service-gov/unpublish");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbUnpublishResponse response = SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					GJaxbUnpublishResponse.class);
			return response;
		} catch (Exception e) {
			// A server-side fault and a local error both reach the caller as UnpublishFault.
			throw new UnpublishFault(e.getMessage(), e);
		}
	}

	/**
	 * Synchronize with an external gov
	 */
	@Override
	@WebResult(name = "synchronizedWithResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/service-gov/synchronizedWith")
	public GJaxbSynchronizedWithResponse synchronizedWith(
			@WebParam(partName = "parameters", name = "synchronizedWith", targetNamespace = "http://www.emac.weltavo.fr/gov/service-gov/") GJaxbSynchronizedWith parameters)
			throws SynchronizedWithFault {
		// The request goes to this client's own serverAddress; the gov to synchronize with is
		// given only inside the request object.
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);

			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/service-gov/synchronizedWith");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}

			GJaxbSynchronizedWithResponse response = SOAJAXBContext.getInstance().unmarshallDocument(
					SOAPHandler.extractPayload(responseDOM), GJaxbSynchronizedWithResponse.class);
			return response;
		} catch (Exception e) {
			// Failures are rethrown as SynchronizedWithFault, keeping the cause for diagnosis.
			throw new SynchronizedWithFault(e.getMessage(), e);
		}
	}

}
