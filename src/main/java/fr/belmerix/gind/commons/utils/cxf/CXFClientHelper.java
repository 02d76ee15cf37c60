package fr.belmerix.gind.commons.utils.cxf;

import javax.xml.namespace.QName;

import jakarta.jws.WebService;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.ws.BindingProvider;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.soap.SOAPBinding;

/**
 * SOAP clients of a service interface at an address, without fetching the WSDL.
 */
public class CXFClientHelper {

	public static <T> T getClient(String address, Class<T> serviceInterface, JAXBContext... otherContexts) {
		WebService ws = serviceInterface.getAnnotation(WebService.class);
		String namespace = ws == null || ws.targetNamespace().isEmpty() ? defaultNamespace(serviceInterface) : ws.targetNamespace();
		String name = ws == null || ws.name().isEmpty() ? serviceInterface.getSimpleName() : ws.name();
		QName serviceName = new QName(namespace, name + "Service");
		QName portName = new QName(namespace, name + "Port");
		Service service = Service.create(serviceName);
		service.addPort(portName, SOAPBinding.SOAP11HTTP_BINDING, address);
		return service.getPort(portName, serviceInterface);
	}

	/**
	 * Request and connection timeouts of a client, in milliseconds; 0 waits without limit.
	 */
	public static void setTimeout(long milliseconds, Object client) {
		BindingProvider provider = (BindingProvider) client;
		provider.getRequestContext().put("com.sun.xml.ws.request.timeout", (int) milliseconds);
		provider.getRequestContext().put("com.sun.xml.ws.connect.timeout", (int) milliseconds);
	}

	private static String defaultNamespace(Class<?> serviceInterface) {
		String[] parts = serviceInterface.getPackageName().split("\\.");
		StringBuilder res = new StringBuilder("http://");
		for (int i = parts.length - 1; i >= 0; i--) {
			res.append(parts[i]).append(i > 0 ? "." : "/");
		}
		return res.toString();
	}
}
