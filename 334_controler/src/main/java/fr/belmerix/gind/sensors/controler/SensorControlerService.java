/*
 * Builds JAX-WS client proxies for the sensor controller SOAP service. A static initializer looks
 * up the bundled WSDL on the classpath once, when the class loads. If the lookup fails, the
 * failure is stored rather than thrown, and it surfaces only when a constructor that relies on the
 * bundled WSDL runs. The port getters then ask the base Service for a SensorControler proxy bound
 * to the fixed SOAP port name.
 */
package fr.belmerix.gind.sensors.controler;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "sensor-controler-service",
                  targetNamespace = "http://www.gind.belmerix.fr/sensors/controler/",
                  wsdlLocation = "wsdl/sensor-controler.wsdl")
public class SensorControlerService
    extends Service
{

    private final static URL SENSORCONTROLERSERVICE_WSDL_LOCATION;
    private final static WebServiceException SENSORCONTROLERSERVICE_EXCEPTION;
    private final static QName SENSORCONTROLERSERVICE_QNAME = new QName("http://www.gind.belmerix.fr/sensors/controler/", "sensor-controler-service");

    static {
        URL url = null;
        WebServiceException e = null;
        // The relative path resolves against this class's package directory, so the file must sit
        // at fr/belmerix/gind/sensors/controler/wsdl/sensor-controler.wsdl on the classpath.
        url = SensorControlerService.class.getResource("wsdl/sensor-controler.wsdl");
        if (url == null) {
            // Keeping the exception instead of throwing lets class loading succeed, so
            // constructors that take an explicit URL still work when the resource is absent.
            e = new WebServiceException("Cannot find 'wsdl/sensor-controler.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        SENSORCONTROLERSERVICE_WSDL_LOCATION = url;
        SENSORCONTROLERSERVICE_EXCEPTION = e;
    }

    /**
     * Fails with the stored WebServiceException if the bundled WSDL was not found.
     */
    public SensorControlerService() {
        super(__getWsdlLocation(), SENSORCONTROLERSERVICE_QNAME);
    }

    public SensorControlerService(WebServiceFeature... features) {
        super(__getWsdlLocation(), SENSORCONTROLERSERVICE_QNAME, features);
    }

    /**
     * A caller-supplied URL skips the classpath lookup entirely.
     */
    public SensorControlerService(URL wsdlLocation) {
        super(wsdlLocation, SENSORCONTROLERSERVICE_QNAME);
    }

    public SensorControlerService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SENSORCONTROLERSERVICE_QNAME, features);
    }

    public SensorControlerService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SensorControlerService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns SensorControler
     */
    @WebEndpoint(name = "sensor-controler-serviceSOAP")
    public SensorControler getSensorControlerServiceSOAP() {
        // Each call builds a new QName for the port and asks the base Service for a proxy
        // implementing SensorControler.
        return super.getPort(new QName("http://www.gind.belmerix.fr/sensors/controler/", "sensor-controler-serviceSOAP"), SensorControler.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SensorControler
     */
    @WebEndpoint(name = "sensor-controler-serviceSOAP")
    public SensorControler getSensorControlerServiceSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.gind.belmerix.fr/sensors/controler/", "sensor-controler-serviceSOAP"), SensorControler.class, features);
    }

    private static URL __getWsdlLocation() {
        // Rethrows the same stored exception instance on every call.
        if (SENSORCONTROLERSERVICE_EXCEPTION!= null) {
            throw SENSORCONTROLERSERVICE_EXCEPTION;
        }
        return SENSORCONTROLERSERVICE_WSDL_LOCATION;
    }

}
