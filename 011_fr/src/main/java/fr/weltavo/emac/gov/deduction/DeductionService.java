/*
 * Client-side entry point for deductionService: it locates the WSDL, names the service and port,
 * and hands out Deduction proxies. The static block resolves the WSDL once when the class loads.
 * The constructors without a URL use that location, while the others let a caller supply its own
 * WSDL URL, service name or features. getDeductionSOAPEndpoint then asks the base Service for a
 * port proxy bound to deductionSOAPEndpoint.
 */
package fr.weltavo.emac.gov.deduction;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "deductionService",
                  wsdlLocation = "classpath:wsdl/deduction.wsdl",
                  targetNamespace = "http://www.emac.weltavo.fr/gov/deduction/")
public class DeductionService
    extends Service
{

    /**
     * Null when wsdl/deduction.wsdl is not on the class loader's path; constructors that rely on
     * this field then pass that null on to Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/gov/deduction/", "deductionService");
    /**
     * Qualified port name; it must match the port in the WSDL for getPort to find the binding.
     */
    public final static QName DeductionSOAPEndpoint = new QName("http://www.emac.weltavo.fr/gov/deduction/", "deductionSOAPEndpoint");
    static {
        URL url = DeductionService.class.getClassLoader().getResource("wsdl/deduction.wsdl");
        if (url == null) {
            // A missing WSDL is only logged, not thrown, so class loading still succeeds.
            Logger.getLogger(DeductionService.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "classpath:wsdl/deduction.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public DeductionService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public DeductionService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public DeductionService() {
        super(WSDL_LOCATION, SERVICE);
    }

    public DeductionService(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public DeductionService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public DeductionService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns Deduction
     */
    @WebEndpoint(name = "deductionSOAPEndpoint")
    public Deduction getDeductionSOAPEndpoint() {
        // Returns a proxy typed as Deduction whose calls travel to the deductionSOAPEndpoint port.
        return super.getPort(DeductionSOAPEndpoint, Deduction.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns Deduction
     */
    @WebEndpoint(name = "deductionSOAPEndpoint")
    public Deduction getDeductionSOAPEndpoint(WebServiceFeature... features) {
        return super.getPort(DeductionSOAPEndpoint, Deduction.class, features);
    }

}
