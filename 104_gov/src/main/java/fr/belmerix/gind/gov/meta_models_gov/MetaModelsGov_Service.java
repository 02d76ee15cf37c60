/*
 * Creates JAX-WS client proxies for the main meta_models_gov service. Static initialisation looks
 * up the bundled WSDL, and constructors pass either that location or a caller's URL to Service,
 * together with the meta_models_gov service name. getMetaModelsGovSOAP then returns a
 * MetaModelsGov proxy for the meta_models_govSOAP port. Its structure and failure handling match
 * MetaModelsGovCallback_Service.
 */
package fr.belmerix.gind.gov.meta_models_gov;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "meta_models_gov",
                  wsdlLocation = "wsdl/meta-models-gov.wsdl",
                  targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
public class MetaModelsGov_Service extends Service {

    /**
     * METAMODELSGOV_QNAME is the default service name; constructors that accept a QName let a
     * caller pick another service from the same WSDL instead.
     */
    private final static URL METAMODELSGOV_WSDL_LOCATION;
    private final static WebServiceException METAMODELSGOV_EXCEPTION;
    private final static QName METAMODELSGOV_QNAME = new QName("http://www.gind.belmerix.fr/gov/meta_models_gov/", "meta_models_gov");

    static {
        // Resolved against this class's package, so the WSDL must be on the classpath in a wsdl
        // folder under the package directory. A null result is recorded below instead of failing
        // the class load.
        METAMODELSGOV_WSDL_LOCATION = MetaModelsGov_Service.class.getResource("wsdl/meta-models-gov.wsdl");
        WebServiceException e = null;
        if (METAMODELSGOV_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/meta-models-gov.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        METAMODELSGOV_EXCEPTION = e;
    }

    public MetaModelsGov_Service(URL wsdlLocation) {
        super(wsdlLocation, METAMODELSGOV_QNAME);
    }

    public MetaModelsGov_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * If the bundled WSDL was not found, both no-URL constructors fail with the stored exception.
     * Passing a URL to any other constructor avoids that lookup entirely.
     */
    public MetaModelsGov_Service() {
        super(__getWsdlLocation(), METAMODELSGOV_QNAME);
    }

    public MetaModelsGov_Service(WebServiceFeature ... features) {
        super(__getWsdlLocation(), METAMODELSGOV_QNAME, features);
    }

    public MetaModelsGov_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, METAMODELSGOV_QNAME, features);
    }

    public MetaModelsGov_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }




    /**
     *
     * @return
     *     returns MetaModelsGov
     */
    @WebEndpoint(name = "meta_models_govSOAP")
    public MetaModelsGov getMetaModelsGovSOAP() {
        // Each call builds a new port QName and asks Service for a proxy. The features overload
        // applies the given WebServiceFeature settings to the proxy it returns.
        return super.getPort(new QName("http://www.gind.belmerix.fr/gov/meta_models_gov/", "meta_models_govSOAP"), MetaModelsGov.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns MetaModelsGov
     */
    @WebEndpoint(name = "meta_models_govSOAP")
    public MetaModelsGov getMetaModelsGovSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.gind.belmerix.fr/gov/meta_models_gov/", "meta_models_govSOAP"), MetaModelsGov.class, features);
    }

    /** Returns the bundled WSDL location, or throws if it was not found on the classpath. */
    private static URL __getWsdlLocation() {
        // Throwing here, inside a constructor's super arguments, is the only point in this class
        // where a missing bundled WSDL surfaces.
        if (METAMODELSGOV_EXCEPTION != null) {
            throw METAMODELSGOV_EXCEPTION;
        }
        return METAMODELSGOV_WSDL_LOCATION;
    }

}
