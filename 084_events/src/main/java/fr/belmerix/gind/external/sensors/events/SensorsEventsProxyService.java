/*
 * Client-side JAX-WS service that yields SensorsEventsProxy ports. The WSDL is looked up once on
 * the classpath when the class loads and is used by the constructors that take no URL; the other
 * constructors take an explicit WSDL location and, optionally, a service name or WebServiceFeature
 * settings. Ports are then obtained through getSensorsEventsProxyEndpoint.
 */
package fr.belmerix.gind.external.sensors.events;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "sensors-events-proxy-service", wsdlLocation = "classpath:wsdl/sensors-events-api-external.wsdl", targetNamespace = "http://www.gind.belmerix.fr/external/sensors/events")
public class SensorsEventsProxyService extends Service {

	/**
	 * May be null when the WSDL resource is absent from the classpath.
	 */
	public final static URL WSDL_LOCATION;

	public final static QName SERVICE = new QName("http://www.gind.belmerix.fr/external/sensors/events","sensors-events-proxy-service");

	/**
	 * Port name, the same as portName on SensorsEventsProxyEndpointImpl, used by both
	 * getSensorsEventsProxyEndpoint overloads to select the port.
	 */
	public final static QName SensorsEventsProxyEndpoint = new QName("http://www.gind.belmerix.fr/external/sensors/events","sensors-events-proxy-endpoint");

	static {
		URL url = SensorsEventsProxyService.class.getClassLoader().getResource("wsdl/sensors-events-api-external.wsdl");
		// A missing resource is only logged at INFO level, leaving WSDL_LOCATION null rather than
		// failing class initialization.
		if (url == null) {
			Logger.getLogger(SensorsEventsProxyService.class.getName()).log(Level.INFO,
					"Can not initialize the default wsdl from {0}", "classpath:wsdl/sensors-events-api-external.wsdl");
		}
		WSDL_LOCATION = url;
	}

	public SensorsEventsProxyService(URL wsdlLocation) {
		super(wsdlLocation, SERVICE);
	}

	public SensorsEventsProxyService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public SensorsEventsProxyService() {
		// Uses the WSDL location resolved in the static block, so it depends on that classpath
		// lookup having found the resource.
		super(WSDL_LOCATION, SERVICE);
	}

	public SensorsEventsProxyService(WebServiceFeature ... features) {
		super(WSDL_LOCATION, SERVICE, features);
	}

	public SensorsEventsProxyService(URL wsdlLocation, WebServiceFeature ... features) {
		super(wsdlLocation, SERVICE, features);
	}

	public SensorsEventsProxyService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
		super(wsdlLocation, serviceName, features);
	}

	/**
	 * 
	 * @return
	 *         returns SensorsEventsProxy
	 */
	@WebEndpoint(name = "sensors-events-proxy-endpoint")
	public SensorsEventsProxy getSensorsEventsProxyEndpoint() {
		return super.getPort(SensorsEventsProxyEndpoint, SensorsEventsProxy.class);
	}

	/**
	 * 
	 * @param features
	 *            A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
	 * @return
	 *         returns SensorsEventsProxy
	 */
	@WebEndpoint(name = "sensors-events-proxy-endpoint")
	public SensorsEventsProxy getSensorsEventsProxyEndpoint(WebServiceFeature ... features) {
		return super.getPort(SensorsEventsProxyEndpoint, SensorsEventsProxy.class, features);
	}

}
