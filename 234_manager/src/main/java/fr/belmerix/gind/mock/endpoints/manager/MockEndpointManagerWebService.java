/*
 * Runs the mock endpoints web service. On init it requires a "storage" context entry, builds the
 * manager at an HTTP address derived from host, port and proxy port, and registers it under
 * "mockEndpointsManager". When "json-restmock-endpoint-listener-port" is set, it also starts a
 * REST server on that port for a camera mock resource, and hands itself to that resource as the
 * "mockEndpointsWebService" property. Stopping stops the base service first, then every endpoint
 * held in the manager's nested map.
 */
package fr.belmerix.gind.mock.endpoints.manager;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.rest.StaticRestServer;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.mock.endpoints.manager.protocol.AbstractMockEndpoint;

import java.util.HashMap;
import java.util.Map;

import org.glassfish.jersey.server.ResourceConfig;

public class MockEndpointManagerWebService extends SPIWebServicePrimitives {

	private String storageAddress = null;
	private MockEndpointManagerImpl mockEndpointsManager = null;
	private Map<String, Object> context = null;

	public MockEndpointManagerWebService() throws Exception {
		super();
	}

	@Override
	public void onInit(Map<String, Object> context) {
		try {
			// A missing "storage" entry fails initialization; this throw happens inside the try,
			// so the catch below wraps it in another UncheckedException.
			if (context.get("storage") == null) {
				throw new UncheckedException("Configuration Error: storage cannot be null!!!");
			} else {
				this.storageAddress = (String) context.get("storage");
			}

			// Create impl
			this.context = context;
			// The context is stored before this point because the listener-port check below reads
			// it through getContext(), and RESTMockEndpoint reads it the same way when it computes
			// an address.
			this.mockEndpointsManager = new MockEndpointManagerImpl(
					createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, getHost(), getPort(), getProxyPort(), "mockEndpointsManager"), this);
			// Register service
			registerWSImplementation("mockEndpointsManager", this.mockEndpointsManager);

			// For IOT, we may need to listen to some port, lets check
			if (getContext().get("json-restmock-endpoint-listener-port") != null) {
				// A value that is not an integer makes parseInt throw NumberFormatException, which
				// the catch below rewraps.
				int port = Integer.parseInt(getContext().get("json-restmock-endpoint-listener-port").toString());
				ResourceConfig rc = new ResourceConfig().register(fr.belmerix.gind.mock.endpoints.manager.protocol.http_rest.iots.resources.RESTPhotoCameraMockEndpointResource.class);

				Map<String, Object> mapProps = new HashMap<>();
				mapProps.put("mockEndpointsWebService", this);
				// The resource can look this service up in the configuration properties under
				// "mockEndpointsWebService".
				rc.setProperties(mapProps);

				// We use the default server for all services in this particular launcher
				StaticRestServer.getInstance().start(port, rc);
			}
		} catch (Exception e) {
			// Every failure during init surfaces as an UncheckedException, so onInit itself
			// declares no checked exceptions.
			throw new UncheckedException(e);
		}
	}

	/*
	 * @see fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives#stop()
	 */
	@Override
	public void stop() throws Exception {
		// The base service is stopped before the endpoints.
		super.stop();
		// The outer map's values are themselves maps of endpoints; AbstractMockEndpoint.stop acts
		// only on started endpoints, so created or already stopped ones are passed over.
		if (mockEndpointsManager != null && mockEndpointsManager.getMockEndpointsMap() != null) {
			for (Map<String, AbstractMockEndpoint> agents : mockEndpointsManager.getMockEndpointsMap().values()) {
				for (AbstractMockEndpoint agent : agents.values()) {
					agent.stop();
				}
			}
		}
	}

	/**
	 * @return the context
	 */
	public Map<String, Object> getContext() {
		// Null until onInit has run.
		return context;
	}

	/**
	 * @return the storageAddress
	 */
	public String getStorageAddress() {
		return storageAddress;
	}

	/**
	 * @return the mock endpoints manager
	 */
	public MockEndpointManagerImpl getMockEndpointsManager() {
		return mockEndpointsManager;
	}

}
