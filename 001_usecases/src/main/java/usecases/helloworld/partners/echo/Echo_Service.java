/*
 * Builds JAX-WS client proxies for the echo service. A static block fixes a default file WSDL URL
 * when the class loads. The constructors hand either that URL or a caller-supplied one to Service,
 * with a service name. getEchoSOAP then returns an Echo proxy for the echoSOAP port.
 */
package usecases.helloworld.partners.echo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "echo", 
                  wsdlLocation = "file:/home/devuser/Projects/git/gind/ci/gind-ci-dev-io/backend/gind-workflow/gind-workflow-engine-bpmn/src/test/resources/helloworld/partners/echo.wsdl",
                  targetNamespace = "http://partners.helloworld.usecases/echo/") 
public class Echo_Service extends Service {

    /**
     * Null when the literal URL fails to parse; the constructors without a URL argument then pass
     * null to Service.
     */
    public final static URL WSDL_LOCATION;

    /**
     * Default service name for constructors without a QName argument; it must name a service in
     * the WSDL.
     */
    public final static QName SERVICE = new QName("http://partners.helloworld.usecases/echo/", "echo");
    /**
     * Port name handed to getPort to select the echoSOAP endpoint.
     */
    public final static QName EchoSOAP = new QName("http://partners.helloworld.usecases/echo/", "echoSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/home/devuser/Projects/git/gind/ci/gind-ci-dev-io/backend/gind-workflow/gind-workflow-engine-bpmn/src/test/resources/helloworld/partners/echo.wsdl");
        } catch (MalformedURLException e) {
            // A parse failure is only logged at INFO, so class initialization does not fail here.
            Logger.getLogger(Echo_Service.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:/home/devuser/Projects/git/gind/ci/gind-ci-dev-io/backend/gind-workflow/gind-workflow-engine-bpmn/src/test/resources/helloworld/partners/echo.wsdl");
        }
        // Set once after the try, so the final field is assigned on both paths.
        WSDL_LOCATION = url;
    }

    public Echo_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Echo_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Depends on WSDL_LOCATION, so it needs the built-in location to have parsed.
     */
    public Echo_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public Echo_Service(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public Echo_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public Echo_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }       
    
    @WebEndpoint(name = "echoSOAP")
    public Echo getEchoSOAP() {
        return super.getPort(EchoSOAP, Echo.class);
    }
    
    /**
     * This overload passes features to the port proxy only, not to the whole service.
     */
    @WebEndpoint(name = "echoSOAP")
    public Echo getEchoSOAP(WebServiceFeature ... features) {
        return super.getPort(EchoSOAP, Echo.class, features);
    }
}
