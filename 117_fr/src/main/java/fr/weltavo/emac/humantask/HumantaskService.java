/*
 * A JAX-WS client factory for the main humantask service, read from the same bundled WSDL as the
 * callback client. At class load it resolves the file and records a WebServiceException if the
 * file is missing. The constructors without a URL throw that recorded error, and the others use
 * the caller's WSDL. The getters hand out Humantask proxies for the humantaskSOAP port.
 */
package fr.weltavo.emac.humantask;

import fr.belmerix.gind.humantask.Humantask;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "humantaskService",
                  targetNamespace = "http://www.emac.weltavo.fr/humantask",
                  wsdlLocation = "wsdl/humantask.wsdl")
public class HumantaskService extends Service {

    private static final URL HUMANTASKSERVICE_WSDL_LOCATION;
    /**
     * Stays null on success; a non-null value means every constructor that relies on the bundled
     * WSDL will fail.
     */
    private static final WebServiceException HUMANTASKSERVICE_EXCEPTION;

    /**
     * Selects the humantaskService element of the shared WSDL; the callback client selects a
     * different service in the same file.
     */
    private static final QName HUMANTASKSERVICE_QNAME = new QName("http://www.emac.weltavo.fr/humantask", "humantaskService");
    static {
        // This resolves relative to this package, at fr/weltavo/emac/humantask/wsdl/humantask.wsdl.
        // HumantaskCallBackService reads the same file under another service name.
        HUMANTASKSERVICE_WSDL_LOCATION = HumantaskService.class.getResource("wsdl/humantask.wsdl");
        // Assigning through a local keeps the final field written exactly once.
        WebServiceException e = null;
        if (HUMANTASKSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/humantask.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        HUMANTASKSERVICE_EXCEPTION = e;
    }

    public HumantaskService() {
        // The check inside __getWsdlLocation happens before the Service superclass is initialised.
        super(__getWsdlLocation(), HUMANTASKSERVICE_QNAME);
    }

    public HumantaskService(WebServiceFeature... features) {
        super(__getWsdlLocation(), HUMANTASKSERVICE_QNAME, features);
    }

    public HumantaskService(URL wsdlLocation) {
        // Skipping the bundled lookup lets callers point at a WSDL served elsewhere.
        super(wsdlLocation, HUMANTASKSERVICE_QNAME);
    }

    public HumantaskService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, HUMANTASKSERVICE_QNAME, features);
    }

    public HumantaskService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public HumantaskService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        // A custom service name must still expose a humantaskSOAP port, or the getters below
        // cannot find it.
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns Humantask
     */
    @WebEndpoint(name = "humantaskSOAP")
    public Humantask getHumantaskSOAP() {
        // Returns a proxy implementing Humantask whose address and binding come from this port in
        // the loaded WSDL.
        return super.getPort(new QName("http://www.emac.weltavo.fr/humantask", "humantaskSOAP"), Humantask.class);
    }

    /**
     *
     * @return
     *     returns Humantask
     */
    @WebEndpoint(name = "humantaskSOAP")
    public Humantask getHumantaskSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.emac.weltavo.fr/humantask", "humantaskSOAP"), Humantask.class, features);
    }

    // Fails with the exception recorded at class load if the bundled WSDL was not found
    private static URL __getWsdlLocation() {
        if (HUMANTASKSERVICE_EXCEPTION != null) {
            throw HUMANTASKSERVICE_EXCEPTION;
        }
        return HUMANTASKSERVICE_WSDL_LOCATION;
    }

}
