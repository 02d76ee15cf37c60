/*
 * Client-side factory for proxies implementing Detection. A static initializer resolves the WSDL
 * from the classpath relative to this class once, at class load. Constructors without a URL go
 * through __getWsdlLocation, which rethrows the stored exception if that lookup failed;
 * constructors taking a URL bypass the classpath lookup. getDetectionSOAPEndpoint then asks the
 * base Service for a port bound to the detectionSOAPEndpoint name.
 */
package fr.weltavo.emac.monitoring.detection;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "detectionService", targetNamespace = "http://www.emac.weltavo.fr/monitoring/detection/", wsdlLocation = "wsdl/detection.wsdl")
public class DetectionService
    extends Service
{

    private final static URL DETECTIONSERVICE_WSDL_LOCATION;
    private final static WebServiceException DETECTIONSERVICE_EXCEPTION;
    private final static QName DETECTIONSERVICE_QNAME = new QName("http://www.emac.weltavo.fr/monitoring/detection/", "detectionService");

    static {
        // getResource with a relative path resolves against this class's package, so the file must
        // sit under fr/weltavo/emac/monitoring/detection/wsdl on the classpath; it returns null
        // when the file is absent.
        DETECTIONSERVICE_WSDL_LOCATION = DetectionService.class.getResource("wsdl/detection.wsdl");
        WebServiceException e = null;
        if (DETECTIONSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/detection.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        // The failure is stored rather than thrown here, so class loading succeeds and callers
        // passing their own WSDL URL still work.
        DETECTIONSERVICE_EXCEPTION = e;
    }

    public DetectionService() {
        super(__getWsdlLocation(), DETECTIONSERVICE_QNAME);
    }

    public DetectionService(WebServiceFeature... features) {
        super(__getWsdlLocation(), DETECTIONSERVICE_QNAME, features);
    }

    public DetectionService(URL wsdlLocation) {
        super(wsdlLocation, DETECTIONSERVICE_QNAME);
    }

    public DetectionService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, DETECTIONSERVICE_QNAME, features);
    }

    /**
     * Lets callers target a differently named service in the WSDL instead of
     * DETECTIONSERVICE_QNAME.
     */
    public DetectionService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public DetectionService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns Detection
     */
    @WebEndpoint(name = "detectionSOAPEndpoint")
    public Detection getDetectionSOAPEndpoint() {
        // The port name must match a port declared in the loaded WSDL's service.
        return super.getPort(new QName("http://www.emac.weltavo.fr/monitoring/detection/", "detectionSOAPEndpoint"), Detection.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns Detection
     */
    @WebEndpoint(name = "detectionSOAPEndpoint")
    public Detection getDetectionSOAPEndpoint(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.emac.weltavo.fr/monitoring/detection/", "detectionSOAPEndpoint"), Detection.class, features);
    }

    private static URL __getWsdlLocation() {
        if (DETECTIONSERVICE_EXCEPTION != null) {
            throw DETECTIONSERVICE_EXCEPTION;
        }
        return DETECTIONSERVICE_WSDL_LOCATION;
    }

}
