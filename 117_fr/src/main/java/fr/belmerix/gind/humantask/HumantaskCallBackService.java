/*
 * Gives callers a JAX-WS service handle for the humantask callback endpoint and hands out typed
 * HumanTaskCallBack proxies for its SOAP port. A static block looks up the WSDL on the class path
 * once. If the WSDL is missing, the failure is stored rather than thrown, so the class still
 * loads. Only the two constructors without a URL consult that stored result, through
 * __getWsdlLocation, and they fail at construction when the WSDL is absent. The URL-taking
 * constructors bypass the check entirely.
 */
package fr.belmerix.gind.humantask;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "humantaskCallBackService",
                  wsdlLocation = "wsdl/humantask.wsdl",
                  targetNamespace = "http://www.gind.belmerix.fr/humantask")
public class HumantaskCallBackService extends Service {

    private final static URL HUMANTASKCALLBACKSERVICE_WSDL_LOCATION;
    /**
     * Holds the lookup failure, or null when the WSDL was found; it is built once, and the same
     * instance is rethrown by every failing construction.
     */
    private final static WebServiceException HUMANTASKCALLBACKSERVICE_EXCEPTION;
    private final static QName HUMANTASKCALLBACKSERVICE_QNAME = new QName("http://www.gind.belmerix.fr/humantask", "humantaskCallBackService");

    static {
        // The WSDL ships at the root of the class path, where the endpoints' wsdlLocation names it.
        HUMANTASKCALLBACKSERVICE_WSDL_LOCATION = HumantaskCallBackService.class.getResource("/wsdl/humantask.wsdl");
        WebServiceException e = null;
        if (HUMANTASKCALLBACKSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/humantask.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        // Assigned through a local so that the final field gets exactly one assignment on both
        // branches.
        HUMANTASKCALLBACKSERVICE_EXCEPTION = e;
    }

    public HumantaskCallBackService() {
        super(__getWsdlLocation(), HUMANTASKCALLBACKSERVICE_QNAME);
    }

    public HumantaskCallBackService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), HUMANTASKCALLBACKSERVICE_QNAME, features);
    }

    /**
     * Callers who supply their own WSDL URL skip the class-path check, so this constructor and the
     * ones after it work even when the bundled resource is missing.
     */
    public HumantaskCallBackService(java.net.URL wsdlLocation) {
        super(wsdlLocation, HUMANTASKCALLBACKSERVICE_QNAME);
    }

    public HumantaskCallBackService(java.net.URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, HUMANTASKCALLBACKSERVICE_QNAME, features);
    }

    public HumantaskCallBackService(java.net.URL wsdlLocation,
                                    QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public HumantaskCallBackService(java.net.URL wsdlLocation,
                                    QName serviceName,
                                    WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns HumanTaskCallBack
     */
    @WebEndpoint(name = "humantaskCallBackSOAP")
    public HumanTaskCallBack getHumantaskCallBackSOAP() {
        // The local part names the port, not the service, and must match a port declared by the
        // service in the loaded WSDL.
        return super.getPort(new QName("http://www.gind.belmerix.fr/humantask", "humantaskCallBackSOAP"), HumanTaskCallBack.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns HumanTaskCallBack
     */
    @WebEndpoint(name = "humantaskCallBackSOAP")
    public HumanTaskCallBack getHumantaskCallBackSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.gind.belmerix.fr/humantask", "humantaskCallBackSOAP"), HumanTaskCallBack.class, features);
    }

    /**
     * Runs as a super(...) argument, before any instance exists, which is why it is static. It
     * throws the stored exception instead of handing Service a null location.
     */
    private static java.net.URL __getWsdlLocation() {
        if (HUMANTASKCALLBACKSERVICE_EXCEPTION!= null) {
            throw HUMANTASKCALLBACKSERVICE_EXCEPTION;
        }
        return HUMANTASKCALLBACKSERVICE_WSDL_LOCATION;
    }

}
