/*
 * Builds client proxies for the echo service. The WSDL is looked up once, when the class loads,
 * from wsdl/echo.wsdl on the classpath. Constructors without a URL use that location, and
 * constructors without a QName use SERVICE. getEchoSOAP asks the base Service for an Echo proxy
 * bound to the echoSOAP port.
 */
package usecases.helloworld.partners.echo;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "echo",
		wsdlLocation = "classpath:wsdl/echo.wsdl",
		targetNamespace = "http://partners.helloworld.usecases/echo/")
public class Echo_Service extends Service {

	public final static URL WSDL_LOCATION;

	public final static QName SERVICE = new QName("http://partners.helloworld.usecases/echo/", "echo");
	public final static QName EchoSOAP = new QName("http://partners.helloworld.usecases/echo/", "echoSOAP");
	static {
		URL url = Echo_Service.class.getClassLoader().getResource("wsdl/echo.wsdl");
		// A missing resource is only logged, so WSDL_LOCATION stays null and the constructors
		// without a URL pass null to the base Service.
		if (url == null) {
			Logger.getLogger(Echo_Service.class.getName()).log(Level.INFO,
					"Can not initialize the default wsdl from {0}", "classpath:wsdl/echo.wsdl");
		}
		WSDL_LOCATION = url;
	}

	public Echo_Service(URL wsdlLocation) {
		super(wsdlLocation, SERVICE);
	}

	public Echo_Service(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public Echo_Service() {
		super(WSDL_LOCATION, SERVICE);
	}

	public Echo_Service(WebServiceFeature ... features) {
		super(WSDL_LOCATION, SERVICE, features);
	}

	public Echo_Service(URL wsdlLocation, WebServiceFeature ... features) {
		super(wsdlLocation, SERVICE, features);
	}

	public Echo_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
		super(wsdlLocation, serviceName, features);
	}

	/**
	 *
	 * @return
	 *     returns Echo
	 */
	@WebEndpoint(name = "echoSOAP")
	public Echo getEchoSOAP() {
		// Asks the base Service for a proxy implementing Echo at the echoSOAP port of the service
		// named in the constructor.
		return super.getPort(EchoSOAP, Echo.class);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code>
	 *            parameter will have their default values.
	 * @return returns Echo
	 */
	@WebEndpoint(name = "echoSOAP")
	public Echo getEchoSOAP(WebServiceFeature... features) {
		// Same port as the no-argument form; only the features passed here differ.
		return super.getPort(EchoSOAP, Echo.class, features);
	}

}
