/*
 * Creates JAX-WS client proxies for the core_gis service from the classpath WSDL
 * wsdl/core-gis.wsdl. The URL is resolved once in the static block and reused by the constructors
 * that take no location. The other constructors accept their own WSDL URL, service name or
 * WebServiceFeatures. getCoreGisSOAP turns the service into a CoreGis proxy for the core_gisSOAP
 * port.
 */
package fr.weltavo.emac.gis.core_gis;

import java.net.URL;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "core_gis", 
                  wsdlLocation = "classpath:wsdl/core-gis.wsdl",
                  targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/") 
public class CoreGis_Service extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/gis/core_gis/", "core_gis");
    /**
     * Must match the portName on Core_GisSOAPImpl and the port declared in the WSDL, or getPort
     * cannot find the port.
     */
    public final static QName CoreGisSOAP = new QName("http://www.emac.weltavo.fr/gis/core_gis/", "core_gisSOAP");
    static {
        // Resolved relative to the class path root of this class's loader.
        URL url = CoreGis_Service.class.getClassLoader().getResource("wsdl/core-gis.wsdl");
        // Failure to find the file is logged, not raised; the default constructors then receive a
        // null WSDL location.
        if (url == null) {
            java.util.logging.Logger.getLogger(CoreGis_Service.class.getName())
                .log(java.util.logging.Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "classpath:wsdl/core-gis.wsdl");
        }       
        WSDL_LOCATION = url;
    }

    public CoreGis_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public CoreGis_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CoreGis_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public CoreGis_Service(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public CoreGis_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public CoreGis_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    

    /**
     *
     * @return
     *     returns CoreGis
     */
    @WebEndpoint(name = "core_gisSOAP")
    public CoreGis getCoreGisSOAP() {
        // The features overload below differs only in passing WebServiceFeatures to the proxy;
        // both bind CoreGis to the same port QName.
        return super.getPort(CoreGisSOAP, CoreGis.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CoreGis
     */
    @WebEndpoint(name = "core_gisSOAP")
    public CoreGis getCoreGisSOAP(WebServiceFeature... features) {
        return super.getPort(CoreGisSOAP, CoreGis.class, features);
    }

}
