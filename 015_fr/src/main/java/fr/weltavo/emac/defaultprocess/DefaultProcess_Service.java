/*
 * Gives callers a jakarta.xml.ws Service for the DefaultProcess SOAP service, from which they
 * obtain a typed DefaultProcess proxy. A static block resolves a default WSDL URL once; each
 * constructor hands a WSDL location, a service QName and optional features to the Service
 * superclass. Callers construct the service first, then call getDefaultProcessSOAP to reach the
 * port.
 */
package fr.weltavo.emac.defaultprocess;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "DefaultProcess", 
                  wsdlLocation = "file:/B:/Projects/git/gind/ci/gind-ci-dev-commons/backend/gind-workflow/gind-workflow-engine-proc/src/main/resources/wsdl/DefaultProcess.wsdl",
                  targetNamespace = "http://www.emac.weltavo.fr/DefaultProcess/") 
public class DefaultProcess_Service extends Service {

    /**
     * Stays null when the hard-coded URL cannot be parsed, in which case the constructors that
     * rely on it pass null as the WSDL location.
     */
    public final static URL WSDL_LOCATION;

    /**
     * Both QNames share one namespace and must match the service and port names declared in the
     * WSDL, or the superclass cannot resolve them.
     */
    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/DefaultProcess/", "DefaultProcess");
    public final static QName DefaultProcessSOAP = new QName("http://www.emac.weltavo.fr/DefaultProcess/", "DefaultProcessSOAP");
    static {
        // Starting from null lets the final field be assigned exactly once, whether or not parsing
        // succeeds.
        URL url = null;
        try {
            url = new URL("file:/B:/Projects/git/gind/ci/gind-ci-dev-commons/backend/gind-workflow/gind-workflow-engine-proc/src/main/resources/wsdl/DefaultProcess.wsdl");
        } catch (MalformedURLException e) {
            // The parse failure is only logged at INFO and not rethrown, so class loading
            // continues with a null location.
            Logger.getLogger(DefaultProcess_Service.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:/B:/Projects/git/gind/ci/gind-ci-dev-commons/backend/gind-workflow/gind-workflow-engine-proc/src/main/resources/wsdl/DefaultProcess.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Uses the caller's WSDL with the fixed SERVICE name.
     */
    public DefaultProcess_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public DefaultProcess_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Relies on WSDL_LOCATION, which may be null.
     */
    public DefaultProcess_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public DefaultProcess_Service(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public DefaultProcess_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public DefaultProcess_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    

    /**
     *
     * @return
     *     returns DefaultProcess
     */
    @WebEndpoint(name = "DefaultProcessSOAP")
    public DefaultProcess getDefaultProcessSOAP() {
        // Binds the DefaultProcessSOAP port QName to the DefaultProcess interface through
        // Service.getPort.
        return super.getPort(DefaultProcessSOAP, DefaultProcess.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns DefaultProcess
     */
    @WebEndpoint(name = "DefaultProcessSOAP")
    public DefaultProcess getDefaultProcessSOAP(WebServiceFeature... features) {
        // Features not passed here keep their default values on the proxy.
        return super.getPort(DefaultProcessSOAP, DefaultProcess.class, features);
    }

}
