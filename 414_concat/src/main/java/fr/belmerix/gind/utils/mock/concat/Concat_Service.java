/*
 * Client-side JAX-WS Service for the concat WSDL service. A static block resolves the packaged
 * WSDL once and, if it is absent, keeps a ready exception instead of failing class loading.
 * Constructors without a URL get the location through __getWsdlLocation, which throws that stored
 * exception, while constructors given a URL skip the check. getConcatSOAP then creates a Concat
 * proxy for the concatSOAP port.
 */
package fr.belmerix.gind.utils.mock.concat;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "concat", targetNamespace = "http://partners.helloworld.usecases/concat/", wsdlLocation = "wsdl/concat.wsdl")
public class Concat_Service extends Service {

	private static final URL CONCAT_WSDL_LOCATION;

	private static final WebServiceException CONCAT_EXCEPTION;

	private static final QName CONCAT_QNAME = new QName("http://partners.helloworld.usecases/concat/", "concat");

	static {
		// The relative path is resolved against this class's package on the classpath.
		CONCAT_WSDL_LOCATION = Concat_Service.class.getResource("wsdl/concat.wsdl");
		WebServiceException e = null;
		if (CONCAT_WSDL_LOCATION == null) {
			e = new WebServiceException("Cannot find 'wsdl/concat.wsdl' wsdl. Place the resource correctly in the classpath.");
		}
		// Storing the exception rather than throwing it keeps static initialisation from failing,
		// so the URL-taking constructors still work without the packaged file.
		CONCAT_EXCEPTION = e;
	}

	public Concat_Service() {
		super(__getWsdlLocation(), CONCAT_QNAME);
	}

	public Concat_Service(WebServiceFeature... features) {
		super(__getWsdlLocation(), CONCAT_QNAME, features);
	}

	public Concat_Service(URL wsdlLocation) {
		super(wsdlLocation, CONCAT_QNAME);
	}

	public Concat_Service(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, CONCAT_QNAME, features);
	}

	/**
	 * Unlike the other constructors, these two let the caller choose the service QName instead of
	 * CONCAT_QNAME.
	 */
	public Concat_Service(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public Concat_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}

	@WebEndpoint(name = "concatSOAP")
	public Concat getConcatSOAP() {
		return super.getPort(new QName("http://partners.helloworld.usecases/concat/", "concatSOAP"), Concat.class);
	}

	/**
	 * @param features
	 *            A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default values.
	 * @return returns Concat
	 */
	@WebEndpoint(name = "concatSOAP")
	public Concat getConcatSOAP(WebServiceFeature... features) {
		return super.getPort(new QName("http://partners.helloworld.usecases/concat/", "concatSOAP"), Concat.class, features);
	}

	private static URL __getWsdlLocation() {
		if (CONCAT_EXCEPTION != null) {
			throw CONCAT_EXCEPTION;
		}
		return CONCAT_WSDL_LOCATION;
	}

}
