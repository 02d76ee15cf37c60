/*
 * JAX-WS client factory for the service: it holds the service and port qualified names, plus a
 * default WSDL location built once when the class loads. Its constructors pass either that default
 * or a caller's WSDL, name and features on to Service. getProRiskProcessSOAP returns a typed proxy
 * for the named port, optionally configured with features.
 */
package fr.weltavo.emac.proriskprocess;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ProRiskProcess", targetNamespace = "http://www.emac.weltavo.fr/ProRiskProcess/", wsdlLocation = "file:/var/lib/jenkins/jobs/scm_repository/gind-ci-dev-orkid/backend/gind-workflow/gind-workflow-engine-prk/src/main/resources/wsdl/ProRiskProcess.wsdl")
public class ProRiskProcess_Service
    extends Service
{

    /**
     * Set once in the static block below, and left null if the URL could not be built.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/ProRiskProcess/", "ProRiskProcess");
    /**
     * This port name must match a port in whichever WSDL the service was built from, or getPort
     * fails.
     */
    public final static QName ProRiskProcessSOAP = new QName("http://www.emac.weltavo.fr/ProRiskProcess/", "ProRiskProcessSOAP");

    static {
        URL url = null;
        try {
            // The constructors without a location depend on this fixed file URL resolving to a
            // readable WSDL.
            url = new URL("file:/var/lib/jenkins/jobs/scm_repository/gind-ci-dev-orkid/backend/gind-workflow/gind-workflow-engine-prk/src/main/resources/wsdl/ProRiskProcess.wsdl");
        } catch (MalformedURLException e) {
            // On a malformed URL the failure is only logged at INFO level, and url stays null.
            Logger.getLogger(ProRiskProcess_Service.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "file:/var/lib/jenkins/jobs/scm_repository/gind-ci-dev-orkid/backend/gind-workflow/gind-workflow-engine-prk/src/main/resources/wsdl/ProRiskProcess.wsdl");
        }
        // Assigning outside the try gives the final field exactly one assignment on every path.
        WSDL_LOCATION = url;
    }

    public ProRiskProcess_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ProRiskProcess_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses both defaults, so it relies on WSDL_LOCATION having been built.
     */
    public ProRiskProcess_Service() {
        super(WSDL_LOCATION, SERVICE);
    }

    public ProRiskProcess_Service(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public ProRiskProcess_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public ProRiskProcess_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns ProRiskProcess
     */
    @WebEndpoint(name = "ProRiskProcessSOAP")
    public ProRiskProcess getProRiskProcessSOAP() {
        // Each call asks Service for a proxy that sends the interface's calls to the port.
        return super.getPort(ProRiskProcessSOAP, ProRiskProcess.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ProRiskProcess
     */
    @WebEndpoint(name = "ProRiskProcessSOAP")
    public ProRiskProcess getProRiskProcessSOAP(WebServiceFeature... features) {
        // Features not passed keep their default values on the returned proxy.
        return super.getPort(ProRiskProcessSOAP, ProRiskProcess.class, features);
    }

}
