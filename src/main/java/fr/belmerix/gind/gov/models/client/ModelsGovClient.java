package fr.belmerix.gind.gov.models.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.models_gov.ModelsGov;
import fr.belmerix.gind.gov.models_gov.FaultMessage;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import jakarta.jws.WebMethod;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.w3c.dom.Document;

/**
 * SOAP client of the models service (the newer contract: publishSyncModel and the like): each operation marshals its request, posts it to serverAddress with
 * the operation's SOAPAction (its @WebMethod action) and unmarshals the answer; a SOAP fault or any failure
 * reaches the caller as a FaultMessage.
 */
public class ModelsGovClient {

	private ModelsGovClient() {
	}

	/**
	 * The models service published in this program when there is one, else a client of remoteAddress.
	 */
	public static ModelsGov createClient(String remoteAddress) throws Exception {
		ModelsGov client = LocalRegistry.getInstance().findWSImplementation(ModelsGov.class);
		if (client == null) {
			SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);
			client = (ModelsGov) Proxy.newProxyInstance(ModelsGov.class.getClassLoader(), new Class<?>[] { ModelsGov.class },
					(proxy, method, args) -> call(sender, remoteAddress, method, args));
		}
		return client;
	}

	private static Object call(SOAPSender sender, String serverAddress, Method method, Object[] args) throws FaultMessage {
		if (method.getDeclaringClass() == Object.class) {
			throw new UnsupportedOperationException(method.getName());
		}
		try {
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) args[0]);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, method.getAnnotation(WebMethod.class).action());
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
					method.getReturnType().asSubclass(AbstractJaxbObject.class));
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}
}
