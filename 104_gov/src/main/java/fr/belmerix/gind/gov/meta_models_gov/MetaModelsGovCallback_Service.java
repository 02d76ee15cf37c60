/*
 * Builds JAX-WS client proxies for the callback endpoint. The class resolves the bundled WSDL once
 * when it is loaded, and a constructor passes that location or a caller-supplied URL to Service.
 * The getter then returns a MetaModelsGovCallback proxy bound to the meta_models_govCallBackSOAP
 * port. It reads the same WSDL file as MetaModelsGov_Service but selects the
 * meta_models_gov_callback service name from it.
 */
package fr.belmerix.gind.gov.meta_models_gov;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "meta_models_gov_callback",
                  wsdlLocation = "wsdl/meta-models-gov.wsdl",
                  targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/")
public class MetaModelsGovCallback_Service extends Service {

    /**
     * The location and the lookup failure are kept side by side: after static initialisation
     * exactly one of them is non-null, and __getWsdlLocation checks the exception first.
     */
    private final static URL METAMODELSGOVCALLBACK_WSDL_LOCATION;
    private final static WebServiceException METAMODELSGOVCALLBACK_EXCEPTION;
    private final static QName METAMODELSGOVCALLBACK_QNAME = new QName("http://www.gind.belmerix.fr/gov/meta_models_gov/", "meta_models_gov_callback");

    static {
        // A path without a leading slash is resolved relative to this class's package, so the file
        // has to sit under fr/belmerix/gind/gov/meta_models_gov/wsdl on the classpath. getResource
        // returns null rather than throwing when the file is absent.
        METAMODELSGOVCALLBACK_WSDL_LOCATION = MetaModelsGovCallback_Service.class.getResource("wsdl/meta-models-gov.wsdl");
        WebServiceException e = null;
        if (METAMODELSGOVCALLBACK_WSDL_LOCATION == null) {
            // The failure is stored instead of thrown, so the class still loads and constructors
            // that take an explicit URL work without the bundled file.
            e = new WebServiceException("Cannot find 'wsdl/meta-models-gov.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        METAMODELSGOVCALLBACK_EXCEPTION = e;
    }

    public MetaModelsGovCallback_Service(URL wsdlLocation) {
        super(wsdlLocation, METAMODELSGOVCALLBACK_QNAME);
    }

    public MetaModelsGovCallback_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * The two constructors without a URL call __getWsdlLocation inside the super arguments. If the
     * bundled WSDL is missing, they throw the stored WebServiceException before Service is
     * constructed.
     */
    public MetaModelsGovCallback_Service() {
        super(__getWsdlLocation(), METAMODELSGOVCALLBACK_QNAME);
    }

    public MetaModelsGovCallback_Service(WebServiceFeature ... features) {
        super(__getWsdlLocation(), METAMODELSGOVCALLBACK_QNAME, features);
    }

    public MetaModelsGovCallback_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, METAMODELSGOVCALLBACK_QNAME, features);
    }

    public MetaModelsGovCallback_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }




    /**
     *
     * @return
     *     returns MetaModelsGovCallback
     */
    @WebEndpoint(name = "meta_models_govCallBackSOAP")
    public MetaModelsGovCallback getMetaModelsGovCallBackSOAP() {
        // The port QName must name a port of the chosen service. The returned proxy is typed as
        // MetaModelsGovCallback and sends calls to that port.
        return super.getPort(new QName("http://www.gind.belmerix.fr/gov/meta_models_gov/", "meta_models_govCallBackSOAP"), MetaModelsGovCallback.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns MetaModelsGovCallback
     */
    @WebEndpoint(name = "meta_models_govCallBackSOAP")
    public MetaModelsGovCallback getMetaModelsGovCallBackSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.gind.belmerix.fr/gov/meta_models_gov/", "meta_models_govCallBackSOAP"), MetaModelsGovCallback.class, features);
    }

    /** Returns the bundled WSDL location, or throws if it was not found on the classpath. */
    private static URL __getWsdlLocation() {
        if (METAMODELSGOVCALLBACK_EXCEPTION != null) {
            // The same exception instance is rethrown on every call, so its stack trace points at
            // class initialisation rather than at the failing constructor call.
            throw METAMODELSGOVCALLBACK_EXCEPTION;
        }
        return METAMODELSGOVCALLBACK_WSDL_LOCATION;
    }

}
