/*
 * Acts as a JAX-WS client factory for the producer service. The bundled WSDL is looked up once, as
 * a classpath resource relative to this class, when the class loads. Each constructor hands either
 * that location or a caller-supplied URL, plus a service QName, to jakarta.xml.ws.Service. The
 * getProducerServiceSOAP methods then ask the base class for a NotificationProducer proxy bound to
 * the producerServiceSOAP port. If the WSDL is missing, class loading still succeeds, and the
 * failure is thrown only when a constructor without a URL runs.
 */
package fr.belmerix.gind.wsn.service.wsnproducer;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "producerService", 
                  wsdlLocation = "wsdl/producer.wsdl",
                  targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer") 
public class ProducerService extends Service {

    private final static URL PRODUCERSERVICE_WSDL_LOCATION;
    private final static QName PRODUCERSERVICE_QNAME
        = new QName("http://www.gind.belmerix.fr/wsn/service/WsnProducer", "producerService");
    /**
     * Holds the lookup failure so it is raised later, rather than breaking static initialization.
     */
    private final static WebServiceException PRODUCERSERVICE_EXCEPTION;
    static {
        // A name without a leading slash resolves against this class's package, so the file must
        // sit under fr/belmerix/gind/wsn/service/wsnproducer/wsdl/.
        PRODUCERSERVICE_WSDL_LOCATION = ProducerService.class.getResource("wsdl/producer.wsdl");
        WebServiceException e = null;
        if (PRODUCERSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/producer.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        PRODUCERSERVICE_EXCEPTION = e;
    }

    public ProducerService() {
        super(__getWsdlLocation(), PRODUCERSERVICE_QNAME);
    }

    public ProducerService(WebServiceFeature...features) {
        super(__getWsdlLocation(), PRODUCERSERVICE_QNAME, features);
    }

    /**
     * Constructors that take a URL bypass the bundled resource, so they still work when it is
     * absent.
     */
    public ProducerService(URL wsdlLocation) {
        super(wsdlLocation, PRODUCERSERVICE_QNAME);
    }

    public ProducerService(URL wsdlLocation, WebServiceFeature...features) {
        super(wsdlLocation, PRODUCERSERVICE_QNAME, features);
    }

    public ProducerService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ProducerService(URL wsdlLocation, QName serviceName, WebServiceFeature...features) {
        super(wsdlLocation, serviceName, features);
    }    

    

    @WebEndpoint(name = "producerServiceSOAP") 
    public NotificationProducer getProducerServiceSOAP() {
        return super.getPort(new QName("http://www.gind.belmerix.fr/wsn/service/WsnProducer", "producerServiceSOAP"), NotificationProducer.class);
    }   

    @WebEndpoint(name = "producerServiceSOAP") 
    public NotificationProducer getProducerServiceSOAP(WebServiceFeature...features) {
        return super.getPort(new QName("http://www.gind.belmerix.fr/wsn/service/WsnProducer", "producerServiceSOAP"), NotificationProducer.class, features);
    }    

    /**
     * Throws the same stored exception instance on every call when the resource was not found.
     */
    private static URL __getWsdlLocation() {
        if (PRODUCERSERVICE_EXCEPTION!= null) {
            throw PRODUCERSERVICE_EXCEPTION;
        }
        return PRODUCERSERVICE_WSDL_LOCATION;
    }

}
