/*
 * Client-side factory for CepCommand proxies. It resolves the WSDL once when the class loads. Each
 * constructor passes a WSDL location and a service name to the JAX-WS Service base class, and
 * getCepCommandSOAP then builds a typed proxy from them. Constructors without a URL use the
 * classpath WSDL, and those without a QName use SERVICE.
 */
package fr.belmerix.gind.cep;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CepCommandService", 
                  wsdlLocation = "classpath:wsdl/CepRules.wsdl",
                  targetNamespace = "http://www.gind.belmerix.fr/Cep/") 
public class CepCommandService extends Service {

    /**
     * Set once in the static block below; it stays null if the WSDL is not found on the classpath.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.gind.belmerix.fr/Cep/", "CepCommandService");
    /**
     * Port name passed to getPort; it must match a port declared in the WSDL.
     */
    public final static QName CepCommandSOAP = new QName("http://www.gind.belmerix.fr/Cep/", "CepCommandSOAP");
    static {
        URL url = CepCommandService.class.getClassLoader().getResource("wsdl/CepRules.wsdl");
        // A missing resource is only logged at INFO level and does not stop class loading, so the
        // constructors without a URL then pass a null location.
        if (url == null) {
            Logger.getLogger(CepCommandService.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "classpath:wsdl/CepRules.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public CepCommandService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public CepCommandService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CepCommandService() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public CepCommandService(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public CepCommandService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public CepCommandService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    

    /**
     *
     * @return
     *     returns CepCommand
     */
    @WebEndpoint(name = "CepCommandSOAP")
    public CepCommand getCepCommandSOAP() {
        // Returns a proxy whose CepCommand method calls are sent as SOAP messages through the
        // CepCommandSOAP port.
        return super.getPort(CepCommandSOAP, CepCommand.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CepCommand
     */
    @WebEndpoint(name = "CepCommandSOAP")
    public CepCommand getCepCommandSOAP(WebServiceFeature... features) {
        return super.getPort(CepCommandSOAP, CepCommand.class, features);
    }

}
