/*
 * Builds client proxies for the SensorManager SOAP port. The bundled WSDL is looked up once when
 * the class loads; a missing file is stored as an exception rather than thrown, and only the
 * constructors that take no URL rethrow it, while those given a URL never touch the bundled file.
 * getSensorManagerServiceSOAP then returns a proxy bound to the single SOAP port.
 */
package fr.belmerix.gind.sensors.manager;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "sensor-manager-service",
        wsdlLocation = "wsdl/sensor-manager.wsdl",
        targetNamespace = "http://www.gind.belmerix.fr/sensors/manager/")
public class SensorManagerService extends Service {

    private final static URL SENSORMANAGERSERVICE_WSDL_LOCATION;
    /**
     * Holding the failure instead of throwing from the static block keeps the class loadable, so
     * callers that supply their own WSDL URL still work.
     */
    private final static WebServiceException SENSORMANAGERSERVICE_EXCEPTION;
    private final static QName SENSORMANAGERSERVICE_QNAME = new QName("http://www.gind.belmerix.fr/sensors/manager/", "sensor-manager-service");

    static {
        // A relative name passed to Class.getResource is resolved against this class's package.
        // The file must therefore sit at fr/belmerix/gind/sensors/manager/wsdl/sensor-manager.wsdl on
        // the classpath.
        SENSORMANAGERSERVICE_WSDL_LOCATION = SensorManagerService.class.getResource("wsdl/sensor-manager.wsdl");
        WebServiceException e = null;
        // getResource returns null, not an exception, when the resource is absent.
        if (SENSORMANAGERSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/sensor-manager.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        SENSORMANAGERSERVICE_EXCEPTION = e;
    }

    public SensorManagerService() {
        super(__getWsdlLocation(), SENSORMANAGERSERVICE_QNAME);
    }

    public SensorManagerService(WebServiceFeature... features) {
        super(__getWsdlLocation(), SENSORMANAGERSERVICE_QNAME, features);
    }

    /**
     * An explicit URL skips the stored failure entirely.
     */
    public SensorManagerService(URL wsdlLocation) {
        super(wsdlLocation, SENSORMANAGERSERVICE_QNAME);
    }

    public SensorManagerService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SENSORMANAGERSERVICE_QNAME, features);
    }

    /**
     * The given service name must name a service declared in that WSDL.
     */
    public SensorManagerService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SensorManagerService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * @return returns SensorManager
     */
    @WebEndpoint(name = "sensor-manager-serviceSOAP")
    public SensorManager getSensorManagerServiceSOAP() {
        // The port name must match a port declared in the loaded WSDL, or getPort throws.
        return super.getPort(new QName("http://www.gind.belmerix.fr/sensors/manager/", "sensor-manager-serviceSOAP"), SensorManager.class);
    }

    /**
     * @param features A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns SensorManager
     */
    @WebEndpoint(name = "sensor-manager-serviceSOAP")
    public SensorManager getSensorManagerServiceSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.gind.belmerix.fr/sensors/manager/", "sensor-manager-serviceSOAP"), SensorManager.class, features);
    }

    private static URL __getWsdlLocation() {
        // The same stored exception instance is rethrown on every call, so each construction
        // without a URL fails the same way.
        if (SENSORMANAGERSERVICE_EXCEPTION != null) {
            throw SENSORMANAGERSERVICE_EXCEPTION;
        }
        return SENSORMANAGERSERVICE_WSDL_LOCATION;
    }

}
