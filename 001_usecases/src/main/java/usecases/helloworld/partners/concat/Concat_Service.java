/*
 * Builds JAX-WS client proxies for the concat service. A static block resolves a fixed file WSDL
 * location once, at class load. The constructors pass either that location or the caller's own to
 * Service, together with a service name. getConcatSOAP then asks the runtime for a Concat proxy
 * bound to the concatSOAP port.
 */
package usecases.helloworld.partners.concat;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "concat", 
                  wsdlLocation = "file:/home/devuser/Projects/git/gind/ci/gind-ci-dev-io/backend/gind-workflow/gind-workflow-engine-bpmn/src/test/resources/helloworld/partners/concat.wsdl",
                  targetNamespace = "http://partners.helloworld.usecases/concat/") 
public class Concat_Service extends Service {

    /**
     * Stays null if the URL cannot be parsed, and the constructors without a URL argument then
     * pass that null on to Service.
     */
    public final static URL WSDL_LOCATION;

    /**
     * Default service name for constructors that take no QName; it has to match a service declared
     * in the WSDL.
     */
    public final static QName SERVICE = new QName("http://partners.helloworld.usecases/concat/", "concat");
    /**
     * Port name given to getPort to pick the concatSOAP endpoint of the service.
     */
    public final static QName ConcatSOAP = new QName("http://partners.helloworld.usecases/concat/", "concatSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:/home/devuser/Projects/git/gind/ci/gind-ci-dev-io/backend/gind-workflow/gind-workflow-engine-bpmn/src/test/resources/helloworld/partners/concat.wsdl");
        } catch (MalformedURLException e) {
            // A parse failure is only logged at INFO level, so class loading carries on instead of
            // throwing.
            Logger.getLogger(Concat_Service.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:/home/devuser/Projects/git/gind/ci/gind-ci-dev-io/backend/gind-workflow/gind-workflow-engine-bpmn/src/test/resources/helloworld/partners/concat.wsdl");
        }
        // Assigned after the try so that the final field is set exactly once, on both the success
        // and the failure path.
        WSDL_LOCATION = url;
    }

    public Concat_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Concat_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Relies on WSDL_LOCATION and SERVICE, so it only works when the built-in file location
     * parsed.
     */
    public Concat_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    /**
     * Features passed here apply to the service as a whole; per-port features go to the
     * getConcatSOAP overload.
     */
    public Concat_Service(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public Concat_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public Concat_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }       
    
    @WebEndpoint(name = "concatSOAP")
    public Concat getConcatSOAP() {
        // Every call asks the runtime for a proxy implementing Concat, whose concat calls become
        // SOAP requests to that port.
        return super.getPort(ConcatSOAP, Concat.class);
    }
    
    @WebEndpoint(name = "concatSOAP")
    public Concat getConcatSOAP(WebServiceFeature ... features) {
        return super.getPort(ConcatSOAP, Concat.class, features);
    }
}
