/*
 * Holds one endpoint at a time: start makes sure the shared Jetty server runs, then publishes the
 * implementor, and stop withdraws it.
 */
package fr.belmerix.gind.commons.utils.cxf;

import fr.belmerix.gind.commons.utils.ws.StaticJettyServer;

import jakarta.xml.ws.Endpoint;

/**
 * A SOAP endpoint published at an address on the shared Jetty server.
 */
public class CXFServer implements Server {

	private final String address;

	private final Object implementor;

	private Endpoint endpoint = null;

	public CXFServer(String address, Object implementor) {
		this.address = address;
		this.implementor = implementor;
	}

	@Override
	public void start() throws Exception {
		StaticJettyServer.getInstance().start();
		endpoint = StaticJettyServer.getInstance().publishJAXWSEndpoint(address, implementor);
	}

	@Override
	public void stop() {
		// Stop before start, or a second stop, does nothing; clearing the field lets start publish
		// again.
		if (endpoint != null) {
			endpoint.stop();
			endpoint = null;
		}
	}
}
