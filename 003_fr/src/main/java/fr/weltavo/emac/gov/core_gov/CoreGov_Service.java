/*
 * Client entry point for the core_gov SOAP service. It finds the WSDL packaged beside the class,
 * builds a JAX-WS Service from it and returns typed CoreGov proxies for the core_govSOAP port. The
 * static block looks up the WSDL once, when the class loads. If the WSDL is missing, the error is
 * not thrown at load time but stored. Only the constructors that take no URL throw it, by way of
 * __getWsdlLocation.
 */
package fr.weltavo.emac.gov.core_gov;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "core_gov", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", wsdlLocation = "wsdl/core-gov.wsdl")
public class CoreGov_Service
    extends Service
{

    private final static URL COREGOV_WSDL_LOCATION;
    private final static WebServiceException COREGOV_EXCEPTION;
    private final static QName COREGOV_QNAME = new QName("http://www.emac.weltavo.fr/gov/core_gov/", "core_gov");

    static {
        // A relative name resolves against this class's package, so the WSDL must sit in a wsdl
        // folder next to the class on the classpath.
        COREGOV_WSDL_LOCATION = CoreGov_Service.class.getResource("wsdl/core-gov.wsdl");
        WebServiceException e = null;
        if (COREGOV_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/core-gov.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        COREGOV_EXCEPTION = e;
    }

    public CoreGov_Service() {
        // If the packaged WSDL was not found, the stored WebServiceException is thrown here,
        // before Service is built.
        super(__getWsdlLocation(), COREGOV_QNAME);
    }

    public CoreGov_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), COREGOV_QNAME, features);
    }

    /**
     * Uses the caller's URL directly, so a missing packaged WSDL does not matter here.
     */
    public CoreGov_Service(URL wsdlLocation) {
        super(wsdlLocation, COREGOV_QNAME);
    }

    public CoreGov_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, COREGOV_QNAME, features);
    }

    /**
     * Lets callers bind to a service name other than core_gov when their WSDL declares it
     * differently.
     */
    public CoreGov_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CoreGov_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns CoreGov
     */
    @WebEndpoint(name = "core_govSOAP")
    public CoreGov getCoreGovSOAP() {
        // The port name must match the one in the WSDL, or getPort cannot find the port.
        return super.getPort(new QName("http://www.emac.weltavo.fr/gov/core_gov/", "core_govSOAP"), CoreGov.class);
    }

    /**
     *
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CoreGov
     */
    @WebEndpoint(name = "core_govSOAP")
    public CoreGov getCoreGovSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.emac.weltavo.fr/gov/core_gov/", "core_govSOAP"), CoreGov.class, features);
    }

    private static URL __getWsdlLocation() {
        if (COREGOV_EXCEPTION!= null) {
            throw COREGOV_EXCEPTION;
        }
        return COREGOV_WSDL_LOCATION;
    }

}
