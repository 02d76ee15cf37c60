/*
 * Client-side factory for the echo service. It locates the bundled WSDL once at class load and
 * hands out Echo proxies for the echoSOAP port. Constructors without a URL use the bundled WSDL
 * and fail if it was not found. The other constructors take the caller's WSDL location and can
 * also take a different service name.
 */
package fr.belmerix.gind.utils.mock.echo;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "echo", targetNamespace = "http://partners.helloworld.usecases/echo/", wsdlLocation = "wsdl/echo.wsdl")
public class Echo_Service extends Service {

    private static final URL ECHO_WSDL_LOCATION;
    private static final WebServiceException ECHO_EXCEPTION;
    private static final QName ECHO_QNAME = new QName("http://partners.helloworld.usecases/echo/", "echo");




    static {
        // Resolved relative to this class's package, so the WSDL must sit at
        // fr/belmerix/gind/utils/mock/echo/wsdl/echo.wsdl on the classpath.
        ECHO_WSDL_LOCATION = Echo_Service.class.getResource("wsdl/echo.wsdl");
        // The lookup failure is stored rather than thrown, so loading the class never fails and
        // only the constructors that need the bundled WSDL report it.
        WebServiceException e = null;
        if (ECHO_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/echo.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        ECHO_EXCEPTION = e;
    }

    public Echo_Service() {
        super(__getWsdlLocation(), ECHO_QNAME);
    }

    public Echo_Service(WebServiceFeature ... features) {
        super(__getWsdlLocation(), ECHO_QNAME, features);
    }

    public Echo_Service(URL wsdlLocation) {
        super(wsdlLocation, ECHO_QNAME);
    }

    public Echo_Service(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, ECHO_QNAME, features);
    }

    public Echo_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Echo_Service(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }



    @WebEndpoint(name = "echoSOAP")
    public Echo getEchoSOAP() {
        // This port name must match the portName echoSOAP declared on the server implementations.
        return super.getPort(new QName("http://partners.helloworld.usecases/echo/", "echoSOAP"), Echo.class);
    }

    @WebEndpoint(name = "echoSOAP")
    public Echo getEchoSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://partners.helloworld.usecases/echo/", "echoSOAP"), Echo.class, features);
    }

    /**
     * Rethrows the same stored exception instance on every call while the WSDL is missing.
     */
    private static URL __getWsdlLocation() {
        if (ECHO_EXCEPTION != null) {
            throw ECHO_EXCEPTION;
        }
        return ECHO_WSDL_LOCATION;
    }

}
