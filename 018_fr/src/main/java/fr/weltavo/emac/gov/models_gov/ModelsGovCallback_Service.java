/*
 * Gives JAX-WS clients a typed proxy for the models_gov_callback service described by the WSDL
 * bundled on the classpath. A static block resolves that WSDL once, at class load. The no-argument
 * and feature-only constructors reuse it, while the others take a location or service name from
 * the caller. The getter methods then ask the base Service for a port bound to the
 * models_govCallBackSOAP port name and the ModelsGovCallback interface.
 */
package fr.weltavo.emac.gov.models_gov;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "models_gov_callback", 
                  wsdlLocation = "classpath:wsdl/models-gov.wsdl",
                  targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/") 
public class ModelsGovCallback_Service extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/gov/models_gov/", "models_gov_callback");
    public final static QName ModelsGovCallBackSOAP = new QName("http://www.emac.weltavo.fr/gov/models_gov/", "models_govCallBackSOAP");
    static {
        // The WSDL is looked up through the class loader. If it is absent, only an INFO message is
        // logged and WSDL_LOCATION is left null rather than an exception being thrown.
        URL url = ModelsGovCallback_Service.class.getClassLoader().getResource("wsdl/models-gov.wsdl");
        if (url == null) {
            Logger.getLogger(ModelsGovCallback_Service.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "classpath:wsdl/models-gov.wsdl");
        }       
        WSDL_LOCATION = url;
    }

    public ModelsGovCallback_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ModelsGovCallback_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses WSDL_LOCATION, which is null when the classpath lookup failed.
     */
    public ModelsGovCallback_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    
    public ModelsGovCallback_Service(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public ModelsGovCallback_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public ModelsGovCallback_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    




    /**
     *
     * @return
     *     returns ModelsGovCallback
     */
    @WebEndpoint(name = "models_govCallBackSOAP")
    public ModelsGovCallback getModelsGovCallBackSOAP() {
        // The QName must name a port in the loaded WSDL, and the returned proxy implements
        // ModelsGovCallback.
        return super.getPort(ModelsGovCallBackSOAP, ModelsGovCallback.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ModelsGovCallback
     */
    @WebEndpoint(name = "models_govCallBackSOAP")
    public ModelsGovCallback getModelsGovCallBackSOAP(WebServiceFeature... features) {
        return super.getPort(ModelsGovCallBackSOAP, ModelsGovCallback.class, features);
    }

}
