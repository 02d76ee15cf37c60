/*
 * Implements the Storage service on the client side by turning each call into a SOAP exchange. The
 * constructor fixes a target address and a SOAPSender. Every operation then takes the same path:
 * marshal the JAXB request into a DOM document, send it to the address with that operation's SOAP
 * action, reject a SOAP fault, extract the payload and unmarshal it into the matching response
 * type. A static initializer registers the storage ObjectFactory with the shared JSON JAXB context
 * before any instance exists. Every failure along the way reaches callers as a Fault.
 */
package fr.belmerix.gind.storage.client;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbGetResponse;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbPutResponse;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.GJaxbRemove;
import fr.belmerix.gind.storage.GJaxbRemoveAll;
import fr.belmerix.gind.storage.GJaxbRemoveAllResponse;
import fr.belmerix.gind.storage.GJaxbRemoveResponse;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.GJaxbUpdateResponse;
import fr.belmerix.gind.storage.ObjectFactory;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.storage.Fault;
import fr.weltavo.emac.storage.Storage;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class StorageClient implements Storage {

	static {
		// Runs once when the class is loaded; any exception is rethrown unchecked, so class
		// initialization fails and the class cannot be used at all rather than running with the
		// storage types missing from the JSON context.
		try {
			// Active JSON JAXB Context
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static final Logger LOG = LoggerFactory.getLogger(StorageClient.class.getName());

	/**
	 * Endpoint every request is posted to; it is set only by the constructor and never checked, so
	 * a null or malformed address shows up only as a Fault on the first call.
	 */
	private String address = null;
	private SOAPSender sender = null;

	public StorageClient(String address) throws Exception {
		this.address = address;
		// The sender is built with an empty interceptor array, so no interceptors are handed to
		// it; one sender is shared by all operations of this instance.
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}

	public String getAddress() {
		return address;
	}

	@Override
	@WebResult(name = "removeResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/storage/remove")
	public GJaxbRemoveResponse remove( @WebParam(partName = "parameters", name = "remove", targetNamespace = "http://www.emac.weltavo.fr/storage/") GJaxbRemove parameters)
			throws Fault {
		// This method sets the pattern every operation repeats; the SOAP action string passed to
		// sendSoapRequest must name the operation being called, here the remove action.
		GJaxbRemoveResponse result = null;
		try {
			Document request = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = this.sender.sendSoapRequest(request, this.address, "http://www.emac.weltavo.fr/storage/remove");
			// A fault response becomes a plain exception that carries the pretty-printed envelope;
			// the catch below wraps it in turn, so callers see the whole fault XML as the Fault
			// message.
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				// Only the payload taken out of the envelope is unmarshalled, so JAXB never sees
				// the SOAP wrapper.
				Node xmlResultNode = SOAPHandler.extractPayload(response);
				result = XMLJAXBContext.getInstance().unmarshallDocument(xmlResultNode, GJaxbRemoveResponse.class);
			}
		} catch (Exception e) {
			// Marshalling, transport, fault and unmarshalling errors all end here and are rethrown
			// as a Fault built from the original message, a null second argument and the original
			// exception as cause.
			throw new Fault(e.getMessage(), null, e);
		}
		return result;
	}

	
	@Override
	@WebResult(name = "putResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/storage/put")
	public GJaxbPutResponse put(@WebParam(partName = "parameters", name = "put", targetNamespace = "http://www.emac.weltavo.fr/storage/") GJaxbPut parameters)
			throws Fault {
		GJaxbPutResponse result = null;
		try {
			Document request = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = this.sender.sendSoapRequest(request, this.address, "http://www.emac.weltavo.fr/storage/put");
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				Node xmlResultNode = SOAPHandler.extractPayload(response);
				result = XMLJAXBContext.getInstance().unmarshallDocument(xmlResultNode, GJaxbPutResponse.class);
			}
		} catch (Exception e) {
			throw new Fault(e.getMessage(), null, e);
		}
		return result;
	}

	
	@Override
	@WebResult(name = "queryResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/storage/query")
	public GJaxbQueryResponse query(@WebParam(partName = "parameters", name = "query", targetNamespace = "http://www.emac.weltavo.fr/storage/") GJaxbQuery parameters)
			throws Fault {
		GJaxbQueryResponse result = null;
		try {
			Document request = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = this.sender.sendSoapRequest(request, this.address, "http://www.emac.weltavo.fr/storage/query");
			
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				Node xmlResultNode = SOAPHandler.extractPayload(response);
				result = XMLJAXBContext.getInstance().unmarshallDocument(xmlResultNode, GJaxbQueryResponse.class);
			}
		} catch (Exception e) {
			// Unlike the other operations, query also prints the stack trace before wrapping, so
			// its failures appear on standard error as well as in the thrown Fault.
			e.printStackTrace();
			throw new Fault(e.getMessage(), null, e);
		}
		return result;
	}

	
	@Override
	@WebResult(name = "getResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/storage/get")
	public GJaxbGetResponse get(@WebParam(partName = "parameters", name = "get", targetNamespace = "http://www.emac.weltavo.fr/storage/") GJaxbGet parameters)
			throws Fault {
		GJaxbGetResponse result = null;
		try {
			Document request = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = this.sender.sendSoapRequest(request, this.address, "http://www.emac.weltavo.fr/storage/get");
			
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				Node xmlResultNode = SOAPHandler.extractPayload(response);
				result = XMLJAXBContext.getInstance().unmarshallDocument(xmlResultNode, GJaxbGetResponse.class);
			}
		} catch (Exception e) {
			throw new Fault(e.getMessage(), null, e);
		}
		return result;
	}

	
	/**
	 * update and removeAll follow the same marshal, send, check and unmarshal path; they differ
	 * only in the action string and in the response class given to unmarshallDocument.
	 */
	@Override
	public GJaxbUpdateResponse update(GJaxbUpdate parameters)
			throws Fault {
		GJaxbUpdateResponse result = null;
		try {
			Document request = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = this.sender.sendSoapRequest(request, this.address, "http://www.emac.weltavo.fr/storage/update");
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				Node xmlResultNode = SOAPHandler.extractPayload(response);
				result = XMLJAXBContext.getInstance().unmarshallDocument(xmlResultNode, GJaxbUpdateResponse.class);
			}
		} catch (Exception e) {
			throw new Fault(e.getMessage(), null, e);
		}
		return result;
	}

	@Override
	public GJaxbRemoveAllResponse removeAll(GJaxbRemoveAll parameters) throws Fault {
		GJaxbRemoveAllResponse result = null;
		try {
			Document request = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			Document response = this.sender.sendSoapRequest(request, this.address, "http://www.emac.weltavo.fr/storage/removeAll");
			if (SOAPHandler.isSoapFault(response)) {
				throw new Exception("WS ERROR: \n " + XMLPrettyPrinter.print(response));
			} else {
				Node xmlResultNode = SOAPHandler.extractPayload(response);
				result = XMLJAXBContext.getInstance().unmarshallDocument(xmlResultNode, GJaxbRemoveAllResponse.class);
			}
		} catch (Exception e) {
			throw new Fault(e.getMessage(), null, e);
		}
		return result;
	}

}
