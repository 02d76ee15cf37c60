package fr.belmerix.gind.commons.utils.cxf;

import jakarta.xml.ws.Endpoint;

/**
 * A SOAP endpoint published at an address through the JAX-WS runtime.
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
	public void start(ClassLoader... classLoaders) {
		Thread thread = Thread.currentThread();
		ClassLoader previous = thread.getContextClassLoader();
		if (classLoaders.length > 0) {
			thread.setContextClassLoader(classLoaders[0]);
		}
		try {
			endpoint = Endpoint.create(implementor);
			endpoint.publish(address);
		} finally {
			thread.setContextClassLoader(previous);
		}
	}

	@Override
	public void stop() {
		if (endpoint != null) {
			endpoint.stop();
			endpoint = null;
		}
	}
}
