/*
 * JAX-WS client factory for the ontology_gov service. It looks up the WSDL on the classpath once,
 * when the class loads, and builds Service instances against either that WSDL or one the caller
 * supplies. It then hands out OntologyGov proxies bound to the ontology_govSOAP port.
 */
package fr.weltavo.emac.gov.ontology_gov;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ontology_gov",
                  wsdlLocation = "classpath:wsdl/ontology-gov.wsdl",
                  targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
public class OntologyGov_Service
    extends Service
{

    /**
     * Null when the WSDL resource is absent: the static block only logs at INFO and carries on, so
     * the no-argument and features-only constructors then pass null.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/gov/ontology_gov/", "ontology_gov");
    public final static QName OntologyGovSOAP = new QName("http://www.emac.weltavo.fr/gov/ontology_gov/", "ontology_govSOAP");
    static {
        // Uses the resource name without the classpath: prefix that the annotation carries, since
        // ClassLoader.getResource takes a plain resource path.
        URL url = OntologyGov_Service.class.getClassLoader().getResource("wsdl/ontology-gov.wsdl");
        if (url == null) {
            Logger.getLogger(OntologyGov_Service.class.getName()).log(
                Level.INFO, 
                "Can not initialize the default wsdl from {0}", "classpath:wsdl/ontology-gov.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Constructors that take a URL ignore WSDL_LOCATION, and those without a QName still use the
     * SERVICE name.
     */
    public OntologyGov_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public OntologyGov_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public OntologyGov_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public OntologyGov_Service(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public OntologyGov_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public OntologyGov_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    

    /**
     *
     * @return
     *     returns OntologyGov
     */
    @WebEndpoint(name = "ontology_govSOAP")
    public OntologyGov getOntologyGovSOAP() {
        // Returns a proxy that implements OntologyGov on the port named by OntologyGovSOAP; calls
        // go through that interface's annotations.
        return super.getPort(OntologyGovSOAP, OntologyGov.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns OntologyGov
     */
    @WebEndpoint(name = "ontology_govSOAP")
    public OntologyGov getOntologyGovSOAP(WebServiceFeature... features) {
        return super.getPort(OntologyGovSOAP, OntologyGov.class, features);
    }

}
