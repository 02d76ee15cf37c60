/*
 * Client-side factory for the WitnessCommandCallBack service. When the class loads, it looks up
 * the same WSDL file as WitnessCommandApi_Service. getWitnessCommandApiCallBackSOAP returns a
 * WitnessCommandApiCallBack proxy bound to the WitnessCommandApiCallBackSOAP port. Construct it,
 * optionally with another WSDL URL, service name or features, and then ask it for the proxy.
 */
package fr.belmerix.gind.witnesscommandapi;

import java.net.URL;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "WitnessCommandCallBack", 
                  wsdlLocation = "wsdl/WitnessCommandApi.wsdl",
                  targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/") 
public class WitnessCommandCallBack extends Service {

    public final static URL WSDL_LOCATION;

    /**
     * These QNames must match the service and port in the WSDL. They differ from those in
     * WitnessCommandApi_Service only in their local names, so both clients read one file that
     * declares two services.
     */
    public final static QName SERVICE = new QName("http://gind.belmerix.fr/WitnessCommandApi/", "WitnessCommandCallBack");
    public final static QName WitnessCommandApiCallBackSOAP = new QName("http://gind.belmerix.fr/WitnessCommandApi/", "WitnessCommandApiCallBackSOAP");
    static {
        // The WSDL is read from the class path; WSDL_LOCATION stays null when it is absent.
        WSDL_LOCATION = WitnessCommandCallBack.class.getClassLoader().getResource("wsdl/WitnessCommandApi.wsdl");
    }

    /**
     * Only the overloads that take a serviceName replace SERVICE, and only the overloads without a
     * URL fall back to WSDL_LOCATION.
     */
    public WitnessCommandCallBack(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public WitnessCommandCallBack(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WitnessCommandCallBack() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public WitnessCommandCallBack(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public WitnessCommandCallBack(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public WitnessCommandCallBack(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    




    /**
     *
     * @return
     *     returns WitnessCommandApiCallBack
     */
    @WebEndpoint(name = "WitnessCommandApiCallBackSOAP")
    public WitnessCommandApiCallBack getWitnessCommandApiCallBackSOAP() {
        // The returned proxy sends printSimulationReport to the address the WSDL gives for the
        // WitnessCommandApiCallBackSOAP port, unless the request context overrides it.
        return super.getPort(WitnessCommandApiCallBackSOAP, WitnessCommandApiCallBack.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns WitnessCommandApiCallBack
     */
    @WebEndpoint(name = "WitnessCommandApiCallBackSOAP")
    public WitnessCommandApiCallBack getWitnessCommandApiCallBackSOAP(WebServiceFeature... features) {
        return super.getPort(WitnessCommandApiCallBackSOAP, WitnessCommandApiCallBack.class, features);
    }

}
