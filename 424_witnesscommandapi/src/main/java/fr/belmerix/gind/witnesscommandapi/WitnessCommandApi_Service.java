/*
 * Client-side factory for the WitnessCommandApi service: it reads the WSDL from the class path
 * once, when the class loads, and passes it with the service QName to jakarta.xml.ws.Service.
 * Callers construct it, optionally with another WSDL URL, service name or WebServiceFeatures. They
 * then call getWitnessCommandApiSOAP to get a WitnessCommandApi proxy that sends SOAP requests to
 * the port the WSDL describes.
 */
package fr.belmerix.gind.witnesscommandapi;

import java.net.URL;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "WitnessCommandApi", 
                  wsdlLocation = "wsdl/WitnessCommandApi.wsdl",
                  targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/") 
public class WitnessCommandApi_Service extends Service {

    public final static URL WSDL_LOCATION;

    /**
     * SERVICE and WitnessCommandApiSOAP must equal the service and port names in the WSDL, because
     * the constructors and getPort look them up by these QNames.
     */
    public final static QName SERVICE = new QName("http://gind.belmerix.fr/WitnessCommandApi/", "WitnessCommandApi");
    public final static QName WitnessCommandApiSOAP = new QName("http://gind.belmerix.fr/WitnessCommandApi/", "WitnessCommandApiSOAP");
    static {
        // The WSDL is read from the class path; WSDL_LOCATION stays null when it is absent.
        WSDL_LOCATION = WitnessCommandApi_Service.class.getClassLoader().getResource("wsdl/WitnessCommandApi.wsdl");
    }

    /**
     * Only the overloads that take a serviceName replace SERVICE; every other overload uses
     * SERVICE. The overloads without a URL use WSDL_LOCATION.
     */
    public WitnessCommandApi_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public WitnessCommandApi_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WitnessCommandApi_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public WitnessCommandApi_Service(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public WitnessCommandApi_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public WitnessCommandApi_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    




    /**
     *
     * @return
     *     returns WitnessCommandApi
     */
    @WebEndpoint(name = "WitnessCommandApiSOAP")
    public WitnessCommandApi getWitnessCommandApiSOAP() {
        // The proxy is bound to the WitnessCommandApiSOAP port. Its endpoint address therefore
        // comes from that port in the WSDL unless it is overridden through the BindingProvider
        // request context.
        return super.getPort(WitnessCommandApiSOAP, WitnessCommandApi.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns WitnessCommandApi
     */
    @WebEndpoint(name = "WitnessCommandApiSOAP")
    public WitnessCommandApi getWitnessCommandApiSOAP(WebServiceFeature... features) {
        return super.getPort(WitnessCommandApiSOAP, WitnessCommandApi.class, features);
    }

}
