/*
 * JAX-WS service factory for the InterpretationConfigsCommandService of the InterpretationConfigs
 * namespace. The static initializer resolves the bundled WSDL from the classpath once, when the
 * class loads. If the resource is absent it records an exception instead of failing the load.
 * Constructors without a URL go through __getWsdlLocation and throw that recorded exception, while
 * constructors given a URL skip the lookup. The port getters return InterpretationCommand proxies
 * bound to the InterpretationConfigsCommandSOAP port.
 */
package fr.belmerix.gind.interpretationconfigs;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "InterpretationConfigsCommandService",
                  targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs",
                  wsdlLocation = "wsdl/InterpretationApi.wsdl")
public class InterpretationConfigsCommandService extends Service {

    /**
     * Null when the WSDL resource could not be found; in that case the exception field below is
     * set.
     */
    private final static URL INTERPRETATIONCONFIGSCOMMANDSERVICE_WSDL_LOCATION;
    /**
     * Holds the lookup failure so that it surfaces at construction time, not during class
     * initialization.
     */
    private final static WebServiceException INTERPRETATIONCONFIGSCOMMANDSERVICE_EXCEPTION;
    private final static QName INTERPRETATIONCONFIGSCOMMANDSERVICE_QNAME = new QName("http://www.gind.belmerix.fr/InterpretationConfigs", "InterpretationConfigsCommandService");

    static {
        // The path has no leading slash, so Class.getResource resolves it relative to this class's
        // package directory.
        INTERPRETATIONCONFIGSCOMMANDSERVICE_WSDL_LOCATION = InterpretationConfigsCommandService.class.getResource("wsdl/InterpretationApi.wsdl");
        WebServiceException e = null;
        if (INTERPRETATIONCONFIGSCOMMANDSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/InterpretationApi.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        // Stored rather than thrown, so the class still loads and the URL-taking constructors stay
        // usable without the bundled file.
        INTERPRETATIONCONFIGSCOMMANDSERVICE_EXCEPTION = e;
    }

    /**
     * Throws the recorded WebServiceException when the bundled WSDL was not found.
     */
    public InterpretationConfigsCommandService() {
        super(__getWsdlLocation(), INTERPRETATIONCONFIGSCOMMANDSERVICE_QNAME);
    }

    public InterpretationConfigsCommandService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), INTERPRETATIONCONFIGSCOMMANDSERVICE_QNAME, features);
    }

    /**
     * Uses the caller's WSDL and skips the bundled-resource check, keeping the default service
     * QName.
     */
    public InterpretationConfigsCommandService(URL wsdlLocation) {
        super(wsdlLocation, INTERPRETATIONCONFIGSCOMMANDSERVICE_QNAME);
    }

    public InterpretationConfigsCommandService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, INTERPRETATIONCONFIGSCOMMANDSERVICE_QNAME, features);
    }

    /**
     * Lets the caller override the service QName as well, for a WSDL whose service is named
     * differently.
     */
    public InterpretationConfigsCommandService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public InterpretationConfigsCommandService(URL wsdlLocation,
                                               QName serviceName,
                                               WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns InterpretationCommand
     */
    @WebEndpoint(name = "InterpretationConfigsCommandSOAP")
    public InterpretationCommand getInterpretationConfigsCommandSOAP() {
        // The port QName must match a port in the loaded WSDL for getPort to bind the proxy.
        return super.getPort(new QName("http://www.gind.belmerix.fr/InterpretationConfigs", "InterpretationConfigsCommandSOAP"), InterpretationCommand.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns InterpretationCommand
     */
    @WebEndpoint(name = "InterpretationConfigsCommandSOAP")
    public InterpretationCommand getInterpretationConfigsCommandSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.gind.belmerix.fr/InterpretationConfigs", "InterpretationConfigsCommandSOAP"), InterpretationCommand.class, features);
    }

    /**
     * Shared by the no-URL constructors; it either rethrows the same stored exception instance or
     * returns the resolved URL.
     */
    private static URL __getWsdlLocation() {
        if (INTERPRETATIONCONFIGSCOMMANDSERVICE_EXCEPTION != null) {
            throw INTERPRETATIONCONFIGSCOMMANDSERVICE_EXCEPTION;
        }
        return INTERPRETATIONCONFIGSCOMMANDSERVICE_WSDL_LOCATION;
    }

}
