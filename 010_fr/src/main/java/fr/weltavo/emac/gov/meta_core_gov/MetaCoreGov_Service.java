/*
 * Client factory that finds the service's WSDL on the classpath once, when the class loads, and
 * hands out proxies implementing MetaCoreGov for the meta_core_govSOAP port. Constructors without
 * a URL go through __getWsdlLocation, which throws the stored lookup error if the file was
 * missing. Constructors that take a URL skip that check. Create the service first, then call
 * getMetaCoreGovSOAP to obtain a proxy.
 */
package fr.weltavo.emac.gov.meta_core_gov;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "meta_core_gov",
                  wsdlLocation = "wsdl/meta-core-gov.wsdl",
                  targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/")
public class MetaCoreGov_Service extends Service {

    private final static URL METACOREGOV_WSDL_LOCATION;

    private final static WebServiceException METACOREGOV_EXCEPTION;
    private final static QName METACOREGOV_QNAME = new QName("http://www.emac.weltavo.fr/gov/meta_core_gov/", "meta_core_gov");

    static {
        // The path is relative, so it resolves against this class's package, e.g.
        // fr/weltavo/emac/gov/meta_core_gov/wsdl/meta-core-gov.wsdl on the classpath, and yields
        // null if the file is absent.
        METACOREGOV_WSDL_LOCATION = MetaCoreGov_Service.class.getResource("wsdl/meta-core-gov.wsdl");
        // The error is kept rather than thrown, because throwing from a static initializer would
        // make the whole class unusable, including the constructors that take their own URL.
        WebServiceException e = null;
        if (METACOREGOV_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/meta-core-gov.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        METACOREGOV_EXCEPTION = e;
    }

    public MetaCoreGov_Service() {
        super(__getWsdlLocation(), METACOREGOV_QNAME);
    }

    public MetaCoreGov_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), METACOREGOV_QNAME, features);
    }

    /**
     * A caller-supplied URL bypasses the classpath lookup, so this constructor works even when the
     * bundled WSDL is missing.
     */
    public MetaCoreGov_Service(URL wsdlLocation) {
        super(wsdlLocation, METACOREGOV_QNAME);
    }

    public MetaCoreGov_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, METACOREGOV_QNAME, features);
    }

    public MetaCoreGov_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public MetaCoreGov_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns MetaCoreGov
     */
    @WebEndpoint(name = "meta_core_govSOAP")
    public MetaCoreGov getMetaCoreGovSOAP() {
        // The port QName must match a port declared in the WSDL, and the runtime returns a proxy
        // typed as MetaCoreGov.
        return super.getPort(new QName("http://www.emac.weltavo.fr/gov/meta_core_gov/", "meta_core_govSOAP"), MetaCoreGov.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns MetaCoreGov
     */
    @WebEndpoint(name = "meta_core_govSOAP")
    public MetaCoreGov getMetaCoreGovSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.emac.weltavo.fr/gov/meta_core_gov/", "meta_core_govSOAP"), MetaCoreGov.class, features);
    }

    private static URL __getWsdlLocation() {
        if (METACOREGOV_EXCEPTION != null) {
            throw METACOREGOV_EXCEPTION;
        }
        return METACOREGOV_WSDL_LOCATION;
    }

}
