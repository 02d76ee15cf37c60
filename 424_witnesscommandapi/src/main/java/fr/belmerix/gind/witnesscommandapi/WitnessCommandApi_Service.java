package fr.belmerix.gind.witnesscommandapi;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Client for the WitnessCommandApi service. SERVICE and WitnessCommandApiSOAP must match the WSDL
 * service and port names exactly, because QName equality compares namespace and local part as
 * plain strings.
 */
@WebServiceClient(name = "WitnessCommandApi", 
                  wsdlLocation = "file:/home/developer/projects/git/gind/gind/ci/gind-ci-dev-io/frontend/gind-vsm-suite/gind-witness-command-model/src/main/resources/wsdl/WitnessCommandApi.wsdl",
                  targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/") 
public class WitnessCommandApi_Service extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://gind.belmerix.fr/WitnessCommandApi/", "WitnessCommandApi");
    public final static QName WitnessCommandApiSOAP = new QName("http://gind.belmerix.fr/WitnessCommandApi/", "WitnessCommandApiSOAP");
    static {
        // A MalformedURLException is only logged at INFO and never rethrown. WSDL_LOCATION then
        // stays null, and the constructors without a URL pass that null on.
        URL url = null;
        try {
            url = new URL("file:/home/developer/projects/git/gind/gind/ci/gind-ci-dev-io/frontend/gind-vsm-suite/gind-witness-command-model/src/main/resources/wsdl/WitnessCommandApi.wsdl");
        } catch (MalformedURLException e) {
            Logger.getLogger(WitnessCommandApi_Service.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:/home/developer/projects/git/gind/gind/ci/gind-ci-dev-io/frontend/gind-vsm-suite/gind-witness-command-model/src/main/resources/wsdl/WitnessCommandApi.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public WitnessCommandApi_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public WitnessCommandApi_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the fixed WSDL_LOCATION. To read the WSDL from another place, pass a URL to one of the
     * other constructors.
     */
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
        // getPort throws WebServiceException when the WSDL has no port with this name.
        return super.getPort(WitnessCommandApiSOAP, WitnessCommandApi.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns WitnessCommandApi
     */
    @WebEndpoint(name = "WitnessCommandApiSOAP")
    public WitnessCommandApi getWitnessCommandApiSOAP(WebServiceFeature... features) {
        return super.getPort(WitnessCommandApiSOAP, WitnessCommandApi.class, features);
    }

}
