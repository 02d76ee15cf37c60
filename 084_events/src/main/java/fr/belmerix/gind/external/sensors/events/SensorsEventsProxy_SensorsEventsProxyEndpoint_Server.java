/*
 * Publishes a SensorsEventsProxyEndpointImpl through the JAX-WS Endpoint API and keeps the process
 * running for a fixed time.
 */
package fr.belmerix.gind.external.sensors.events;

import jakarta.xml.ws.Endpoint;

public class SensorsEventsProxy_SensorsEventsProxyEndpoint_Server {

	protected SensorsEventsProxy_SensorsEventsProxyEndpoint_Server() throws Exception {
		System.out.println("Starting Server");
		Object implementor = new SensorsEventsProxyEndpointImpl();
		String address = "http://www.example.org/";
		Endpoint.publish(address, implementor);
	}
	
	public static void main(String args[]) throws Exception { 
		new SensorsEventsProxy_SensorsEventsProxyEndpoint_Server();
		System.out.println("Server ready...");
		
		// 5 * 60 * 1000 = 300000 milliseconds, five minutes, after which System.exit stops the JVM
		// and the published endpoint with it.
		Thread.sleep(5 * 60 * 1000); 
		System.out.println("Server exiting");
		System.exit(0);
	}
}
