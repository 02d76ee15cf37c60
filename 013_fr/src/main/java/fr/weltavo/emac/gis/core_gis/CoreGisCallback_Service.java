/*
 * Builds JAX-WS client proxies for the core_gis_callback service described by wsdl/core-gis.wsdl
 * on the classpath. The static block resolves that WSDL once, when the class loads. Constructors
 * either use that location with the default SERVICE name or take an explicit location, service
 * name and WebServiceFeatures. getCorsGisCallbackSOAP then returns a CoreGisCallback proxy bound
 * to the cors_gis_callbackSOAP port.
 */
package fr.weltavo.emac.gis.core_gis;

import java.net.URL;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "core_gis_callback", 
                  wsdlLocation = "classpath:wsdl/core-gis.wsdl",
                  targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/") 
public class CoreGisCallback_Service extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/gis/core_gis/", "core_gis_callback");
    /**
     * Port name must equal the WSDL port and the portName on Cors_Gis_CallbackSOAPImpl, which uses
     * the same cors spelling.
     */
    public final static QName CorsGisCallbackSOAP = new QName("http://www.emac.weltavo.fr/gis/core_gis/", "cors_gis_callbackSOAP");
    static {
        // Looked up through this class's own loader, so the WSDL must be visible on that class
        // path under wsdl/.
        URL url = CoreGisCallback_Service.class.getClassLoader().getResource("wsdl/core-gis.wsdl");
        // A missing WSDL is only logged at INFO, not thrown; WSDL_LOCATION then stays null and the
        // constructors without a URL pass that null to Service.
        if (url == null) {
            java.util.logging.Logger.getLogger(CoreGisCallback_Service.class.getName())
                .log(java.util.logging.Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "classpath:wsdl/core-gis.wsdl");
        }       
        WSDL_LOCATION = url;
    }

    public CoreGisCallback_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public CoreGisCallback_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CoreGisCallback_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public CoreGisCallback_Service(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public CoreGisCallback_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public CoreGisCallback_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    

    /**
     *
     * @return
     *     returns CoreGisCallback
     */
    @WebEndpoint(name = "cors_gis_callbackSOAP")
    public CoreGisCallback getCorsGisCallbackSOAP() {
        // getPort returns a dynamic proxy implementing CoreGisCallback; each call on it becomes a
        // SOAP request to the named port.
        return super.getPort(CorsGisCallbackSOAP, CoreGisCallback.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CoreGisCallback
     */
    @WebEndpoint(name = "cors_gis_callbackSOAP")
    public CoreGisCallback getCorsGisCallbackSOAP(WebServiceFeature... features) {
        return super.getPort(CorsGisCallbackSOAP, CoreGisCallback.class, features);
    }

}
