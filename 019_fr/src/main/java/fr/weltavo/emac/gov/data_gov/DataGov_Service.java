/*
 * Builds client-side proxies for DataGov. When the class loads, a static block looks up
 * wsdl/data-gov.wsdl through the class loader. The constructors pass either that location or a URL
 * from the caller, together with a service QName, to the JAX-WS Service base class. getDataGovSOAP
 * then returns a port proxy for the data-govSOAP port.
 */
package fr.weltavo.emac.gov.data_gov;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "data-gov", 
                  wsdlLocation = "classpath:wsdl/data-gov.wsdl",
                  targetNamespace = "http://www.emac.weltavo.fr/gov/data-gov/") 
public class DataGov_Service extends Service {

    public final static URL WSDL_LOCATION;

    /**
     * Both QNames equal the serviceName and portName given in the annotation on DataGovImpl.
     */
    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/gov/data-gov/", "data-gov");
    public final static QName DataGovSOAP = new QName("http://www.emac.weltavo.fr/gov/data-gov/", "data-govSOAP");
    static {
        // If the resource is missing, an INFO message is logged and WSDL_LOCATION is set to null,
        // which the constructors without a URL then pass on unchanged.
        URL url = DataGov_Service.class.getClassLoader().getResource("wsdl/data-gov.wsdl");
        if (url == null) {
            Logger.getLogger(DataGov_Service.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "classpath:wsdl/data-gov.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public DataGov_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public DataGov_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public DataGov_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    /**
     * Constructors without a URL use WSDL_LOCATION, and those without a QName use SERVICE.
     */
    public DataGov_Service(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public DataGov_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public DataGov_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }




    /**
     *
     * @return
     *     returns DataGov
     */
    @WebEndpoint(name = "data-govSOAP")
    public DataGov getDataGovSOAP() {
        // Each call asks the base Service for a proxy typed as DataGov and bound to the
        // data-govSOAP port.
        return super.getPort(DataGovSOAP, DataGov.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns DataGov
     */
    @WebEndpoint(name = "data-govSOAP")
    public DataGov getDataGovSOAP(WebServiceFeature... features) {
        return super.getPort(DataGovSOAP, DataGov.class, features);
    }

}
