/*
 * Client entry point for the system_gov SOAP service. The static block resolves the packaged WSDL
 * once. A lookup failure is kept as a WebServiceException, not thrown during class loading. The
 * no-URL constructors read the location through __getWsdlLocation, so they fail with that
 * exception. The constructors that take a URL skip the packaged file. The getSystemGovSOAP methods
 * then return SystemGov proxies for the system_govSOAP port, with optional WebServiceFeatures.
 */
package fr.weltavo.emac.gov.system_gov;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "system_gov", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", wsdlLocation = "wsdl/system-gov.wsdl")
public class SystemGov_Service
    extends Service
{

    private final static URL SYSTEMGOV_WSDL_LOCATION;
    private final static WebServiceException SYSTEMGOV_EXCEPTION;
    private final static QName SYSTEMGOV_QNAME = new QName("http://www.emac.weltavo.fr/gov/system_gov/", "system_gov");

    static {
        // getResource returns null instead of throwing when the file is absent, so the null check
        // below is the only detection.
        SYSTEMGOV_WSDL_LOCATION = SystemGov_Service.class.getResource("wsdl/system-gov.wsdl");
        WebServiceException e = null;
        if (SYSTEMGOV_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/system-gov.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        SYSTEMGOV_EXCEPTION = e;
    }

    public SystemGov_Service() {
        // Construction stops here with the stored exception if wsdl/system-gov.wsdl was not on the
        // classpath.
        super(__getWsdlLocation(), SYSTEMGOV_QNAME);
    }

    public SystemGov_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), SYSTEMGOV_QNAME, features);
    }

    /**
     * A caller-supplied URL replaces the packaged WSDL, which allows an endpoint description to be
     * loaded from elsewhere.
     */
    public SystemGov_Service(URL wsdlLocation) {
        super(wsdlLocation, SYSTEMGOV_QNAME);
    }

    public SystemGov_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SYSTEMGOV_QNAME, features);
    }

    /**
     * The service name must match a service element in the given WSDL.
     */
    public SystemGov_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SystemGov_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns SystemGov
     */
    @WebEndpoint(name = "system_govSOAP")
    public SystemGov getSystemGovSOAP() {
        return super.getPort(new QName("http://www.emac.weltavo.fr/gov/system_gov/", "system_govSOAP"), SystemGov.class);
    }

    /**
     *
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SystemGov
     */
    @WebEndpoint(name = "system_govSOAP")
    public SystemGov getSystemGovSOAP(WebServiceFeature... features) {
        // Features given here apply to this proxy only. Any supported features that are left out
        // keep their default values.
        return super.getPort(new QName("http://www.emac.weltavo.fr/gov/system_gov/", "system_govSOAP"), SystemGov.class, features);
    }

    private static URL __getWsdlLocation() {
        if (SYSTEMGOV_EXCEPTION!= null) {
            throw SYSTEMGOV_EXCEPTION;
        }
        return SYSTEMGOV_WSDL_LOCATION;
    }

}
