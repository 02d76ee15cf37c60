/*
 * Builds a typed SOAP client by reading the service's WSDL to find its service name, then points
 * the port at the given address.
 */
package fr.belmerix.gind.commons.utils.cxf;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.ws.BindingProvider;
import jakarta.xml.ws.Service;

import java.net.URL;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * SOAP clients of a service interface at an address, built from the service's own WSDL.
 */
public class CXFClientHelper {

	public static <T> T getClient(String address, Class<T> serviceInterface, JAXBContext... otherContexts) {
		try {
			// The service must be reachable when the client is built, since its WSDL is fetched
			// here.
			URL wsdl = new URL(address + "?wsdl");
			Element definitions = DOMUtil.getInstance().parse(wsdl).getDocumentElement();
			// Only the first wsdl:service element is used; its name and the definitions'
			// targetNamespace form the service QName.
			Element service = (Element) definitions.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/", "service").item(0);
			QName serviceName = new QName(definitions.getAttribute("targetNamespace"), service.getAttribute("name"));
			T client = Service.create(wsdl, serviceName).getPort(serviceInterface);
			((BindingProvider) client).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, address);
			return client;
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}

	/**
	 * Request and connection timeouts of a client, in milliseconds; 0 waits without limit.
	 */
	public static void setTimeout(long milliseconds, Object client) {
		BindingProvider provider = (BindingProvider) client;
		// The JAX-WS reference runtime reads these property names; the long is cast to int.
		provider.getRequestContext().put("com.sun.xml.ws.request.timeout", (int) milliseconds);
		provider.getRequestContext().put("com.sun.xml.ws.connect.timeout", (int) milliseconds);
	}
}
