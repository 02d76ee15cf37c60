/*
 * JAX-WS client class for the sigCommandService service. A static initializer resolves the WSDL
 * from the classpath once, when the class loads. The constructors either use that URL and the
 * SERVICE name, or take a caller-supplied WSDL location, service name and web-service features.
 * getSigCommandSOAPEndpoint then asks the underlying Service for a SigCommand proxy bound to the
 * sigCommandSOAPEndpoint port.
 */
package fr.weltavo.emac.sig.command;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "sigCommandService", wsdlLocation = "classpath:wsdl/sigCommand.wsdl", targetNamespace = "http://www.emac.weltavo.fr/sig/command")
public class SigCommandService extends Service {

    /**
     * Set once in the static block, and may be null if the WSDL was not found there.
     */
    public final static URL WSDL_LOCATION;

    /**
     * These two names must match the service and port in the WSDL for getPort to find the
     * endpoint.
     */
    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/sig/command", "sigCommandService");
    public final static QName SigCommandSOAPEndpoint = new QName("http://www.emac.weltavo.fr/sig/command", "sigCommandSOAPEndpoint");

    static {
        // Looked up through the class loader, so the path is relative to the classpath root and
        // has no leading slash.
        URL url = SigCommandService.class.getClassLoader().getResource("wsdl/sigCommand.wsdl");
        if (url == null) {
            // A missing WSDL is only logged; initialization goes on and stores null.
            Logger.getLogger(SigCommandService.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "classpath:wsdl/sigCommand.wsdl");
        }
        // The no-argument and features-only constructors pass this value on as it is.
        WSDL_LOCATION = url;
    }

    /**
     * Uses a caller-supplied WSDL but keeps the default service name.
     */
    public SigCommandService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public SigCommandService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SigCommandService() {
        super(WSDL_LOCATION, SERVICE);
    }

    public SigCommandService(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public SigCommandService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public SigCommandService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * @return returns SigCommand
     */
    @WebEndpoint(name = "sigCommandSOAPEndpoint")
    public SigCommand getSigCommandSOAPEndpoint() {
        // Returns a SigCommand proxy for the SOAP endpoint QName, with no extra features.
        return super.getPort(SigCommandSOAPEndpoint, SigCommand.class);
    }

    /**
     * @param features
     *            A list of {@link WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns SigCommand
     */
    @WebEndpoint(name = "sigCommandSOAPEndpoint")
    public SigCommand getSigCommandSOAPEndpoint(WebServiceFeature... features) {
        return super.getPort(SigCommandSOAPEndpoint, SigCommand.class, features);
    }

}
