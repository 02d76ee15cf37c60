/*
 * A JAX-WS client factory for the callback service defined in the bundled humantask WSDL. The
 * static initializer looks up the WSDL once at class load and, if it is absent, stores an
 * exception instead of throwing, so the class still loads. The constructors without a URL rethrow
 * that stored error, while those given a URL bypass the bundled file. Both port getters return a
 * HumanTaskCallBack proxy bound to the fixed humantaskCallBackSOAP port.
 */
package fr.weltavo.emac.humantask;

import fr.belmerix.gind.humantask.HumanTaskCallBack;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "humantaskCallBackService",
                  targetNamespace = "http://www.emac.weltavo.fr/humantask",
                  wsdlLocation = "wsdl/humantask.wsdl")
public class HumantaskCallBackService extends Service {

    private static final URL HUMANTASKCALLBACKSERVICE_WSDL_LOCATION;
    /**
     * Null when the WSDL was found; otherwise it holds the error, so the failure surfaces at
     * construction rather than as an initializer error during class loading.
     */
    private static final WebServiceException HUMANTASKCALLBACKSERVICE_EXCEPTION;

    /**
     * The service element looked up inside the WSDL, used by every constructor that takes no
     * explicit service name.
     */
    private static final QName HUMANTASKCALLBACKSERVICE_QNAME = new QName("http://www.emac.weltavo.fr/humantask", "humantaskCallBackService");
    static {
        // The path has no leading slash, so it resolves relative to this class's package, at
        // fr/weltavo/emac/humantask/wsdl/humantask.wsdl on the classpath.
        HUMANTASKCALLBACKSERVICE_WSDL_LOCATION = HumantaskCallBackService.class.getResource("wsdl/humantask.wsdl");
        // A local is used so the static final field is assigned exactly once, as the compiler
        // requires.
        WebServiceException e = null;
        if (HUMANTASKCALLBACKSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/humantask.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        HUMANTASKCALLBACKSERVICE_EXCEPTION = e;
    }

    public HumantaskCallBackService() {
        // __getWsdlLocation is evaluated before super runs, so a missing WSDL throws here and no
        // Service is built.
        super(__getWsdlLocation(), HUMANTASKCALLBACKSERVICE_QNAME);
    }

    public HumantaskCallBackService(WebServiceFeature... features) {
        super(__getWsdlLocation(), HUMANTASKCALLBACKSERVICE_QNAME, features);
    }

    public HumantaskCallBackService(URL wsdlLocation) {
        // The caller's URL replaces the bundled lookup, so this constructor works even when the
        // classpath resource is missing.
        super(wsdlLocation, HUMANTASKCALLBACKSERVICE_QNAME);
    }

    public HumantaskCallBackService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, HUMANTASKCALLBACKSERVICE_QNAME, features);
    }

    public HumantaskCallBackService(URL wsdlLocation, QName serviceName) {
        // The port getters still use the fixed port QName, so the given service must define
        // humantaskCallBackSOAP in that namespace.
        super(wsdlLocation, serviceName);
    }

    public HumantaskCallBackService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns HumanTaskCallBack
     */
    @WebEndpoint(name = "humantaskCallBackSOAP")
    public HumanTaskCallBack getHumantaskCallBackSOAP() {
        return super.getPort(new QName("http://www.emac.weltavo.fr/humantask", "humantaskCallBackSOAP"), HumanTaskCallBack.class);
    }

    /**
     *
     * @return
     *     returns HumanTaskCallBack
     */
    @WebEndpoint(name = "humantaskCallBackSOAP")
    public HumanTaskCallBack getHumantaskCallBackSOAP(WebServiceFeature... features) {
        // The features configure only the proxy returned by this call, not the Service or other
        // ports.
        return super.getPort(new QName("http://www.emac.weltavo.fr/humantask", "humantaskCallBackSOAP"), HumanTaskCallBack.class, features);
    }

    // Fails with the exception recorded at class load if the bundled WSDL was not found
    private static URL __getWsdlLocation() {
        if (HUMANTASKCALLBACKSERVICE_EXCEPTION != null) {
            throw HUMANTASKCALLBACKSERVICE_EXCEPTION;
        }
        return HUMANTASKCALLBACKSERVICE_WSDL_LOCATION;
    }

}
