/*
 * Client-side factory for proxies that implement EventsGov. When the class loads, it resolves the
 * service description from the classpath into WSDL_LOCATION. The constructors hand that location,
 * or one the caller supplies, to jakarta.xml.ws.Service together with the SERVICE name.
 * getEventsGovPort then asks Service for a proxy bound to the EventsGovPort port, so calls on the
 * returned EventsGov become SOAP requests.
 */
package fr.weltavo.emac.gov.event_gov;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "EventsGovService",
                  wsdlLocation = "classpath:wsdl/event-gov.wsdl",
                  targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
public class EventsGovService extends Service {

    /**
     * Set once by the static block. It stays null when the description is not on the classpath.
     */
    public final static URL WSDL_LOCATION;

    /**
     * Service and port names must match those in the description, or Service cannot find the
     * service and getPort cannot find the port.
     */
    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/gov/event-gov/", "EventsGovService");
    public final static QName EventsGovPort = new QName("http://www.emac.weltavo.fr/gov/event-gov/", "EventsGovPort");
    static {
        // Looks the resource up through this class's own class loader, so the description must be
        // packaged where that loader can see it.
        URL url = EventsGovService.class.getClassLoader().getResource("wsdl/event-gov.wsdl");
        // A missing resource is only logged at INFO, not thrown. The constructors that take no URL
        // then pass null to Service.
        if (url == null) {
            Logger.getLogger(EventsGovService.class.getName())
                .log(Level.INFO,
                     "Can not initialize the default wsdl from {0}", "classpath:wsdl/event-gov.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public EventsGovService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public EventsGovService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the classpath description and the default service name. Pass a URL to the other
     * constructors to point at a different description.
     */
    public EventsGovService() {
        super(WSDL_LOCATION, SERVICE);
    }

    public EventsGovService(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public EventsGovService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public EventsGovService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }




    /**
     *
     * @return
     *     returns EventsGov
     */
    @WebEndpoint(name = "EventsGovPort")
    public EventsGov getEventsGovPort() {
        // Each call asks Service for a proxy bound to the EventsGovPort port name.
        return super.getPort(EventsGovPort, EventsGov.class);
    }

    /**
     *
     * @param features
     *     A list of <a href="http://cxf.apache.org/docs/jax-ws-configuration.html">WebServiceFeature</a> to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns EventsGov
     */
    @WebEndpoint(name = "EventsGovPort")
    public EventsGov getEventsGovPort(WebServiceFeature... features) {
        // The features configure only the proxy returned by this call.
        return super.getPort(EventsGovPort, EventsGov.class, features);
    }

}
