/*
 * Client-side factory for proxies that call the CEP rules SOAP port. A static block resolves the
 * WSDL from the classpath once, when the class loads. Constructors without a URL argument use that
 * location, and the others let a caller supply a different WSDL or service name.
 * getCepRulesCommandSOAP then asks the JAX-WS runtime for a CepRulesCommand proxy bound to the
 * CepRulesCommandSOAP port, optionally with extra features.
 */
package fr.belmerix.gind.ceprules;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CepRulesCommandService", wsdlLocation = "classpath:wsdl/CepRules.wsdl", targetNamespace = "http://www.gind.belmerix.fr/CepRules/")
public class CepRulesCommandService
    extends Service
{

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.gind.belmerix.fr/CepRules/", "CepRulesCommandService");
    /**
     * Names the port inside the WSDL; it matches the portName declared by the server
     * implementation.
     */
    public final static QName CepRulesCommandSOAP = new QName("http://www.gind.belmerix.fr/CepRules/", "CepRulesCommandSOAP");
    static {

        URL url = CepRulesCommandService.class.getClassLoader().getResource("wsdl/CepRules.wsdl");
        // A missing resource is only logged at INFO. Class loading still succeeds and
        // WSDL_LOCATION is left null, and what the no-URL constructors then do is up to the
        // runtime.
        if (url == null) {
            Logger.getLogger(CepRulesCommandService.class.getName()).log(Level.INFO, 
                "Can not initialize the default wsdl from {0}", "classpath:wsdl/CepRules.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public CepRulesCommandService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public CepRulesCommandService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Relies on the classpath WSDL resolved in the static block, so it depends on that lookup
     * having found the resource.
     */
    public CepRulesCommandService() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    public CepRulesCommandService(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public CepRulesCommandService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public CepRulesCommandService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    

    /**
     * 
     * @return
     *     returns CepRulesCommand
     */
    @WebEndpoint(name = "CepRulesCommandSOAP")
    public CepRulesCommand getCepRulesCommandSOAP() {
        return super.getPort(CepRulesCommandSOAP, CepRulesCommand.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CepRulesCommand
     */
    @WebEndpoint(name = "CepRulesCommandSOAP")
    public CepRulesCommand getCepRulesCommandSOAP(WebServiceFeature... features) {
        return super.getPort(CepRulesCommandSOAP, CepRulesCommand.class, features);
    }

}
