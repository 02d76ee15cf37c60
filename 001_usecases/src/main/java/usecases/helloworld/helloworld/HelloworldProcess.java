/*
 * JAX-WS client factory for the hello-world process service: it extends Service with the service
 * QName and hands out Helloworld proxies for its single SOAP port. Constructors without a URL fall
 * back to WSDL_LOCATION, which the static block builds once from a fixed local file URL.
 */
package usecases.helloworld.helloworld;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "helloworldProcess", 
                  wsdlLocation = "file:/home/developer/Projects/git/gind/ci/gind-ci-dev-io/backend/gind-workflow/gind-workflow-engine-bpmn/src/test/resources/helloworld/helloworld.wsdl",
                  targetNamespace = "http://helloworld.usecases/helloworld/") 
public class HelloworldProcess extends Service {

    /**
     * Stays null when the URL cannot be parsed; that error is only logged at INFO level, so
     * constructors without a URL then pass a null location to Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://helloworld.usecases/helloworld/", "helloworldProcess");
    /**
     * QName of the port whose proxy getHelloworldSOAP returns.
     */
    public final static QName HelloworldSOAP = new QName("http://helloworld.usecases/helloworld/", "helloworldSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/home/developer/Projects/git/gind/ci/gind-ci-dev-io/backend/gind-workflow/gind-workflow-engine-bpmn/src/test/resources/helloworld/helloworld.wsdl");
        } catch (MalformedURLException e) {
            Logger.getLogger(HelloworldProcess.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:/home/developer/Projects/git/gind/ci/gind-ci-dev-io/backend/gind-workflow/gind-workflow-engine-bpmn/src/test/resources/helloworld/helloworld.wsdl");
        }
        // Assigned after the try block so the final field is set exactly once on both the success
        // and the failure path.
        WSDL_LOCATION = url;
    }

    public HelloworldProcess(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public HelloworldProcess(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public HelloworldProcess() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public HelloworldProcess(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public HelloworldProcess(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public HelloworldProcess(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    




    /**
     *
     * @return
     *     returns Helloworld
     */
    @WebEndpoint(name = "helloworldSOAP")
    public Helloworld getHelloworldSOAP() {
        // Proxy creation is left to Service.getPort with the port QName and the Helloworld
        // interface.
        return super.getPort(HelloworldSOAP, Helloworld.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns Helloworld
     */
    @WebEndpoint(name = "helloworldSOAP")
    public Helloworld getHelloworldSOAP(WebServiceFeature... features) {
        // Same port lookup, with the given features applied to the proxy.
        return super.getPort(HelloworldSOAP, Helloworld.class, features);
    }

}
