/*
 * Client-side factory for proxies to the service-stat port. The WSDL URL is resolved once, when
 * the class loads. Constructors without a URL use it with the SERVICE name, while the others let a
 * caller pass another WSDL, service name or WebServiceFeature set. getServiceStatSOAP asks the
 * base Service for a ServiceStat proxy bound to the service-statSOAP port, so calls on that proxy
 * go out as SOAP requests.
 */
package fr.weltavo.emac.gov.service_stat;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "service-stat",
                  wsdlLocation = "classpath:wsdl/service-stat.wsdl",
                  targetNamespace = "http://www.emac.weltavo.fr/gov/service-stat/")
public class ServiceStat_Service extends Service {

    /**
     * Stays null when the resource is missing, and constructors that fall back to it then pass
     * null to Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/gov/service-stat/", "service-stat");
    public final static QName ServiceStatSOAP = new QName("http://www.emac.weltavo.fr/gov/service-stat/", "service-statSOAP");
    static {
        // The lookup goes through this class's own class loader, so the WSDL must sit at
        // wsdl/service-stat.wsdl under a classpath root, not at a file path.
        URL url = ServiceStat_Service.class.getClassLoader().getResource("wsdl/service-stat.wsdl");
        // A missing WSDL is only logged at INFO level, and no exception is raised here.
        if (url == null) {
            Logger.getLogger(ServiceStat_Service.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "classpath:wsdl/service-stat.wsdl");
        }	
        WSDL_LOCATION = url;
    }

    public ServiceStat_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ServiceStat_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ServiceStat_Service() {
        super(WSDL_LOCATION, SERVICE);
    }

    public ServiceStat_Service(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public ServiceStat_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public ServiceStat_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns ServiceStat
     */
    @WebEndpoint(name = "service-statSOAP")
    public ServiceStat getServiceStatSOAP() {
        // The QName must match a port in the WSDL, and ServiceStat.class sets which interface the
        // proxy implements.
        return super.getPort(ServiceStatSOAP, ServiceStat.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ServiceStat
     */
    @WebEndpoint(name = "service-statSOAP")
    public ServiceStat getServiceStatSOAP(WebServiceFeature... features) {
        return super.getPort(ServiceStatSOAP, ServiceStat.class, features);
    }

}
