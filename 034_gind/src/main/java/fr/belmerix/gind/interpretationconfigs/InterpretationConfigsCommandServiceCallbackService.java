/*
 * Builds JAX-WS client proxies for a SOAP callback service. A static initializer looks up a WSDL
 * bundled on the classpath and, if it is absent, stores a WebServiceException instead of failing
 * class loading. The constructors that take no URL get the location through __getWsdlLocation,
 * which throws that stored exception at construction time. The constructors that take a URL skip
 * the lookup entirely. The getInterpretationConfigsCommandCallbackSOAP methods then ask the base
 * Service for a port typed as InterpretationCommandCallBack.
 */
package fr.belmerix.gind.interpretationconfigs;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "InterpretationConfigsCommandServiceCallbackService", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs", wsdlLocation = "wsdl/InterpretationApi.wsdl")
public class InterpretationConfigsCommandServiceCallbackService extends Service {

    /**
     * Null when the resource lookup fails; the constructors without a URL read it only through
     * __getWsdlLocation.
     */
    private final static URL INTERPRETATIONCONFIGSCOMMANDSERVICECALLBACKSERVICE_WSDL_LOCATION;
    /**
     * Holds the lookup failure for later, since throwing inside the static block would make class
     * initialization itself fail.
     */
    private final static WebServiceException INTERPRETATIONCONFIGSCOMMANDSERVICECALLBACKSERVICE_EXCEPTION;
    /**
     * Must match the service name declared in the WSDL; four of the six constructors pass it to
     * the base Service.
     */
    private final static QName INTERPRETATIONCONFIGSCOMMANDSERVICECALLBACKSERVICE_QNAME = new QName("http://www.gind.belmerix.fr/InterpretationConfigs", "InterpretationConfigsCommandServiceCallbackService");

    static {
        // The path has no leading slash, so it resolves relative to this class's package, under
        // fr/belmerix/gind/interpretationconfigs/wsdl/ on the classpath.
        INTERPRETATIONCONFIGSCOMMANDSERVICECALLBACKSERVICE_WSDL_LOCATION = InterpretationConfigsCommandServiceCallbackService.class.getResource("wsdl/InterpretationApi.wsdl");
        // Stays null when the WSDL is found, so the final exception field is assigned exactly once
        // on either path.
        WebServiceException e = null;
        if (INTERPRETATIONCONFIGSCOMMANDSERVICECALLBACKSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/InterpretationApi.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        INTERPRETATIONCONFIGSCOMMANDSERVICECALLBACKSERVICE_EXCEPTION = e;
    }

    public InterpretationConfigsCommandServiceCallbackService() {
        super(__getWsdlLocation(), INTERPRETATIONCONFIGSCOMMANDSERVICECALLBACKSERVICE_QNAME);
    }

    public InterpretationConfigsCommandServiceCallbackService(WebServiceFeature... features) {
        super(__getWsdlLocation(), INTERPRETATIONCONFIGSCOMMANDSERVICECALLBACKSERVICE_QNAME, features);
    }

    /**
     * The caller's URL is used as given and the stored exception is never checked, so this works
     * even when the bundled WSDL is missing.
     */
    public InterpretationConfigsCommandServiceCallbackService(URL wsdlLocation) {
        super(wsdlLocation, INTERPRETATIONCONFIGSCOMMANDSERVICECALLBACKSERVICE_QNAME);
    }

    public InterpretationConfigsCommandServiceCallbackService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, INTERPRETATIONCONFIGSCOMMANDSERVICECALLBACKSERVICE_QNAME, features);
    }

    /**
     * Both location and service name come from the caller, for use with a WSDL whose service has a
     * different name.
     */
    public InterpretationConfigsCommandServiceCallbackService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public InterpretationConfigsCommandServiceCallbackService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns InterpretationCommandCallBack
     */
    @WebEndpoint(name = "InterpretationConfigsCommandCallbackSOAP")
    public InterpretationCommandCallBack getInterpretationConfigsCommandCallbackSOAP() {
        // The local part names the port that the WSDL must declare under this service.
        return super.getPort(new QName("http://www.gind.belmerix.fr/InterpretationConfigs", "InterpretationConfigsCommandCallbackSOAP"), InterpretationCommandCallBack.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns InterpretationCommandCallBack
     */
    @WebEndpoint(name = "InterpretationConfigsCommandCallbackSOAP")
    public InterpretationCommandCallBack getInterpretationConfigsCommandCallbackSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.gind.belmerix.fr/InterpretationConfigs", "InterpretationConfigsCommandCallbackSOAP"), InterpretationCommandCallBack.class, features);
    }

    /**
     * Rethrows the same stored exception on every call while the resource is missing; otherwise
     * returns the URL found at class loading.
     */
    private static URL __getWsdlLocation() {
        if (INTERPRETATIONCONFIGSCOMMANDSERVICECALLBACKSERVICE_EXCEPTION!= null) {
            throw INTERPRETATIONCONFIGSCOMMANDSERVICECALLBACKSERVICE_EXCEPTION;
        }
        return INTERPRETATIONCONFIGSCOMMANDSERVICECALLBACKSERVICE_WSDL_LOCATION;
    }

}
