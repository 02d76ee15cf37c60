/*
 * JAX-WS service factory for PredictCommandService, which reads the same bundled
 * InterpretationApi.wsdl as the interpretation service. The WSDL is resolved relative to this
 * class once, at class load. A missing resource is kept as an exception that the no-URL
 * constructors throw. Constructors given a URL bypass that check. The getters return
 * PredictCommand proxies for the PredictPort port.
 */
package fr.belmerix.gind.interpretationconfigs;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "PredictCommandService",
                  targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs",
                  wsdlLocation = "wsdl/InterpretationApi.wsdl")
public class PredictCommandService extends Service {

    /**
     * Null when wsdl/InterpretationApi.wsdl is not on the classpath next to this class.
     */
    private final static URL PREDICTCOMMANDSERVICE_WSDL_LOCATION;
    private final static WebServiceException PREDICTCOMMANDSERVICE_EXCEPTION;
    private final static QName PREDICTCOMMANDSERVICE_QNAME = new QName("http://www.gind.belmerix.fr/InterpretationConfigs", "PredictCommandService");

    static {
        PREDICTCOMMANDSERVICE_WSDL_LOCATION = PredictCommandService.class.getResource("wsdl/InterpretationApi.wsdl");
        WebServiceException e = null;
        // Created but not thrown here, so a missing file does not break class initialization.
        if (PREDICTCOMMANDSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/InterpretationApi.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        PREDICTCOMMANDSERVICE_EXCEPTION = e;
    }

    public PredictCommandService() {
        // Fails with the stored WebServiceException when the bundled WSDL is absent.
        super(__getWsdlLocation(), PREDICTCOMMANDSERVICE_QNAME);
    }

    public PredictCommandService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), PREDICTCOMMANDSERVICE_QNAME, features);
    }

    /**
     * Bypasses the bundled-resource check entirely, using the supplied WSDL location.
     */
    public PredictCommandService(URL wsdlLocation) {
        super(wsdlLocation, PREDICTCOMMANDSERVICE_QNAME);
    }

    public PredictCommandService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, PREDICTCOMMANDSERVICE_QNAME, features);
    }

    public PredictCommandService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PredictCommandService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns PredictCommand
     */
    @WebEndpoint(name = "PredictPort")
    public PredictCommand getPredictPort() {
        // Binds to the PredictPort port of the loaded WSDL, which must declare it.
        return super.getPort(new QName("http://www.gind.belmerix.fr/InterpretationConfigs", "PredictPort"), PredictCommand.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PredictCommand
     */
    @WebEndpoint(name = "PredictPort")
    public PredictCommand getPredictPort(WebServiceFeature... features) {
        // Same port, with the given features applied to the proxy.
        return super.getPort(new QName("http://www.gind.belmerix.fr/InterpretationConfigs", "PredictPort"), PredictCommand.class, features);
    }

    /**
     * Returns the resolved URL, or rethrows the one exception instance created during class
     * loading.
     */
    private static URL __getWsdlLocation() {
        if (PREDICTCOMMANDSERVICE_EXCEPTION != null) {
            throw PREDICTCOMMANDSERVICE_EXCEPTION;
        }
        return PREDICTCOMMANDSERVICE_WSDL_LOCATION;
    }

}
