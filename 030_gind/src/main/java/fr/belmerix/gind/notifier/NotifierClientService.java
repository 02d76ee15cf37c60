/*
 * Builds JAX-WS client proxies for the notifier service. The bundled WSDL is located once when the
 * class loads. A lookup failure is stored as an exception instead of being thrown, so the class
 * still loads. Only the constructors without a URL argument read that stored result, through
 * __getWsdlLocation, so they fail when the WSDL resource is absent. The constructors that take a
 * URL skip the bundled file entirely. Callers create the service first and then ask it for a
 * NotifierClient proxy through getNotifierClientEndpoint.
 */
package fr.belmerix.gind.notifier;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "NotifierClientService", targetNamespace = "http://www.gind.belmerix.fr/notifier", wsdlLocation = "wsdl/notifier.wsdl")
public class NotifierClientService extends Service {

    /**
     * Null when the WSDL resource was not found on the classpath; in that case the exception field
     * below is set.
     */
    private static final URL NOTIFIERCLIENTSERVICE_WSDL_LOCATION;
    /**
     * Kept so every default-location constructor can rethrow the same failure, instead of class
     * initialization failing once for good.
     */
    private static final WebServiceException NOTIFIERCLIENTSERVICE_EXCEPTION;
    private static final QName NOTIFIERCLIENTSERVICE_QNAME = new QName("http://www.gind.belmerix.fr/notifier", "NotifierClientService");

    static {
	// The path is relative, so the WSDL is looked up beside this class, under
	// fr/belmerix/gind/notifier/wsdl on the classpath.
	NOTIFIERCLIENTSERVICE_WSDL_LOCATION = NotifierClientService.class.getResource("wsdl/notifier.wsdl");
	// The exception is only created here, not thrown, so loading the class never fails because the
	// WSDL is missing.
	WebServiceException e = null;
	if (NOTIFIERCLIENTSERVICE_WSDL_LOCATION == null) {
	    e = new WebServiceException(
		    "Cannot find 'wsdl/notifier.wsdl' wsdl. Place the resource correctly in the classpath.");
	}
	NOTIFIERCLIENTSERVICE_EXCEPTION = e;
    }

    public NotifierClientService() {
	super(__getWsdlLocation(), NOTIFIERCLIENTSERVICE_QNAME);
    }

    public NotifierClientService(WebServiceFeature... features) {
	super(__getWsdlLocation(), NOTIFIERCLIENTSERVICE_QNAME, features);
    }

    /**
     * Uses the caller's WSDL URL, so this works even when the bundled resource is missing.
     */
    public NotifierClientService(URL wsdlLocation) {
	super(wsdlLocation, NOTIFIERCLIENTSERVICE_QNAME);
    }

    public NotifierClientService(URL wsdlLocation, WebServiceFeature... features) {
	super(wsdlLocation, NOTIFIERCLIENTSERVICE_QNAME, features);
    }

    /**
     * Lets the caller use a service name other than the one declared in the annotation; it must
     * exist in the given WSDL.
     */
    public NotifierClientService(URL wsdlLocation, QName serviceName) {
	super(wsdlLocation, serviceName);
    }

    public NotifierClientService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
	super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return returns NotifierClient
     */
    @WebEndpoint(name = "NotifierClientEndpoint")
    public NotifierClient getNotifierClientEndpoint() {
	// The port name and namespace must match a port declared in the WSDL, or getPort cannot bind
	// the NotifierClient interface.
	return super.getPort(new QName("http://www.gind.belmerix.fr/notifier", "NotifierClientEndpoint"),
		NotifierClient.class);
    }

    /**
     *
     * @param features A list of {@link jakarta.xml.ws.WebServiceFeature} to
     *                 configure on the proxy. Supported features not in the
     *                 <code>features</code> parameter will have their default
     *                 values.
     * @return returns NotifierClient
     */
    @WebEndpoint(name = "NotifierClientEndpoint")
    public NotifierClient getNotifierClientEndpoint(WebServiceFeature... features) {
	return super.getPort(new QName("http://www.gind.belmerix.fr/notifier", "NotifierClientEndpoint"),
		NotifierClient.class, features);
    }

    /**
     * Called before the superclass constructor runs, so a missing WSDL aborts construction before
     * any service is built.
     */
    private static URL __getWsdlLocation() {
	if (NOTIFIERCLIENTSERVICE_EXCEPTION != null) {
	    throw NOTIFIERCLIENTSERVICE_EXCEPTION;
	}
	return NOTIFIERCLIENTSERVICE_WSDL_LOCATION;
    }

}
