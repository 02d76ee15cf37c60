/*
 * Provides the JAX-WS service handle for the main humantask endpoint and hands out typed Humantask
 * proxies bound to its SOAP port. It reads the same WSDL resource as the callback service,
 * resolved once at class load. A missing resource is recorded as an exception. That exception
 * surfaces only when one of the two constructors without a URL argument runs, through
 * __getWsdlLocation; the other four pass the caller's URL straight to Service.
 */
package fr.belmerix.gind.humantask;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "humantaskService",
                  wsdlLocation = "wsdl/humantask.wsdl",
                  targetNamespace = "http://www.gind.belmerix.fr/humantask")
public class HumantaskService extends Service {

    private final static URL HUMANTASKSERVICE_WSDL_LOCATION;
    private final static WebServiceException HUMANTASKSERVICE_EXCEPTION;
    /**
     * Service name used by every constructor except the two that accept their own service QName.
     */
    private final static QName HUMANTASKSERVICE_QNAME = new QName("http://www.gind.belmerix.fr/humantask", "humantaskService");

    static {
        // Lookup at the root of the class path. A null result is not thrown here.
        HUMANTASKSERVICE_WSDL_LOCATION = HumantaskService.class.getResource("/wsdl/humantask.wsdl");
        WebServiceException e = null;
        if (HUMANTASKSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/humantask.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        // Holds either the pending exception or null, so the class initializer itself never fails
        // on a missing WSDL.
        HUMANTASKSERVICE_EXCEPTION = e;
    }

    public HumantaskService() {
        super(__getWsdlLocation(), HUMANTASKSERVICE_QNAME);
    }

    public HumantaskService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), HUMANTASKSERVICE_QNAME, features);
    }

    public HumantaskService(java.net.URL wsdlLocation) {
        super(wsdlLocation, HUMANTASKSERVICE_QNAME);
    }

    public HumantaskService(java.net.URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, HUMANTASKSERVICE_QNAME, features);
    }

    /**
     * A different service QName lets this class bind to another service in the given WSDL.
     * getHumantaskSOAP still requests the humantaskSOAP port by name.
     */
    public HumantaskService(java.net.URL wsdlLocation,
                            QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public HumantaskService(java.net.URL wsdlLocation,
                            QName serviceName,
                            WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns Humantask
     */
    @WebEndpoint(name = "humantaskSOAP")
    public Humantask getHumantaskSOAP() {
        return super.getPort(new QName("http://www.gind.belmerix.fr/humantask", "humantaskSOAP"), Humantask.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns Humantask
     */
    @WebEndpoint(name = "humantaskSOAP")
    public Humantask getHumantaskSOAP(WebServiceFeature... features) {
        // The features passed here configure only the returned proxy.
        return super.getPort(new QName("http://www.gind.belmerix.fr/humantask", "humantaskSOAP"), Humantask.class, features);
    }

    /**
     * Throws the single stored exception on each call when the lookup failed, so a no-URL
     * constructor reports the missing WSDL immediately.
     */
    private static java.net.URL __getWsdlLocation() {
        if (HUMANTASKSERVICE_EXCEPTION!= null) {
            throw HUMANTASKSERVICE_EXCEPTION;
        }
        return HUMANTASKSERVICE_WSDL_LOCATION;
    }

}
