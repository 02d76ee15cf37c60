/*
 * Client-side factory for the storage SOAP service that builds proxies implementing the Storage
 * interface. The bundled WSDL is looked up on the class path once, when the class loads. A missing
 * WSDL does not fail class loading: the error is stored and thrown only when a constructor without
 * an explicit URL is called. Constructors that take a URL skip that lookup entirely.
 */
package fr.weltavo.emac.storage;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "storageService", targetNamespace = "http://www.emac.weltavo.fr/storage/", wsdlLocation = "wsdl/gind-storage.wsdl")
public class Storage_Service extends Service {

	private static final URL STORAGESERVICE_WSDL_LOCATION;
	/**
	 * Held instead of thrown, so the class still loads and the URL-taking constructors still work
	 * without the resource.
	 */
	private static final WebServiceException STORAGESERVICE_EXCEPTION;
	private static final QName STORAGESERVICE_QNAME = new QName("http://www.emac.weltavo.fr/storage/", "storageService");

	static {
		// The WSDL ships at the root of the class path, where the endpoint's wsdlLocation names it.
		STORAGESERVICE_WSDL_LOCATION = Storage_Service.class.getClassLoader().getResource("wsdl/gind-storage.wsdl");
		WebServiceException e = null;
		if (STORAGESERVICE_WSDL_LOCATION == null) {
			e = new WebServiceException("Cannot find 'wsdl/gind-storage.wsdl' wsdl. Place the resource correctly in the classpath.");
		}
		STORAGESERVICE_EXCEPTION = e;
	}

	/**
	 * Throws the stored WebServiceException before reaching the Service constructor if the WSDL
	 * resource was not found.
	 */
	public Storage_Service() {
		super(__getWsdlLocation(), STORAGESERVICE_QNAME);
	}

	public Storage_Service(WebServiceFeature... features) {
		super(__getWsdlLocation(), STORAGESERVICE_QNAME, features);
	}

	public Storage_Service(URL wsdlLocation) {
		super(wsdlLocation, STORAGESERVICE_QNAME);
	}

	public Storage_Service(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, STORAGESERVICE_QNAME, features);
	}

	public Storage_Service(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public Storage_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}

	@WebEndpoint(name = "storageEndpointSOAP")
	public Storage getStorageEndpointSOAP() {
		// The port QName names the SOAP endpoint in the WSDL. JAX-WS rejects a name that the WSDL
		// does not define.
		return super.getPort(new QName("http://www.emac.weltavo.fr/storage/", "storageEndpointSOAP"), Storage.class);
	}

	@WebEndpoint(name = "storageEndpointSOAP")
	public Storage getStorageEndpointSOAP(WebServiceFeature... features) {
		return super.getPort(new QName("http://www.emac.weltavo.fr/storage/", "storageEndpointSOAP"), Storage.class, features);
	}

	/**
	 * Private helper used by the two default-location constructors inside their super call. It
	 * either throws the stored exception or returns the resolved URL.
	 */
	private static URL __getWsdlLocation() {
		if (STORAGESERVICE_EXCEPTION != null) {
			throw STORAGESERVICE_EXCEPTION;
		}
		return STORAGESERVICE_WSDL_LOCATION;
	}

}
