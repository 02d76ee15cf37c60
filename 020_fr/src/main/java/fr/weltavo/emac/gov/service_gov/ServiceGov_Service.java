/*
 * Client-side entry point to the service_gov service: it looks up the WSDL on the classpath once,
 * when the class loads, and returns proxies implementing ServiceGov for the service_govSOAP port.
 * The constructors without a URL use that looked-up location and the SERVICE name, while the
 * others let the caller pass a WSDL location, a service name and proxy features.
 */
package fr.weltavo.emac.gov.service_gov;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "service_gov", 
                  wsdlLocation = "classpath:wsdl/service-gov.wsdl",
                  targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/") 
public class ServiceGov_Service extends Service {

    /**
     * Set once by the static block below; null when the WSDL resource is not found.
     */
    public final static URL WSDL_LOCATION;

    /**
     * Must match the service name in the WSDL, since Service uses it to pick the service element.
     */
    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/gov/service_gov/", "service_gov");
    public final static QName ServiceGovSOAP = new QName("http://www.emac.weltavo.fr/gov/service_gov/", "service_govSOAP");
    static {
        // Found through the class loader, so the file must sit at wsdl/service-gov.wsdl inside a
        // jar or classes folder on the classpath.
        URL url = ServiceGov_Service.class.getClassLoader().getResource("wsdl/service-gov.wsdl");
        // A missing resource is only logged at INFO level and does not stop class loading;
        // WSDL_LOCATION then holds null, and the constructors without a URL pass that null on.
        if (url == null) {
            Logger.getLogger(ServiceGov_Service.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "classpath:wsdl/service-gov.wsdl");
        }       
        WSDL_LOCATION = url;
    }

    public ServiceGov_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ServiceGov_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Depends on the WSDL_LOCATION resolved by the static block above.
     */
    public ServiceGov_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public ServiceGov_Service(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public ServiceGov_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public ServiceGov_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    




    /**
     *
     * @return
     *     returns ServiceGov
     */
    @WebEndpoint(name = "service_govSOAP")
    public ServiceGov getServiceGovSOAP() {
        // The ServiceGovSOAP QName picks the service_govSOAP port declared in the WSDL.
        return super.getPort(ServiceGovSOAP, ServiceGov.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ServiceGov
     */
    @WebEndpoint(name = "service_govSOAP")
    public ServiceGov getServiceGovSOAP(WebServiceFeature... features) {
        return super.getPort(ServiceGovSOAP, ServiceGov.class, features);
    }

}
