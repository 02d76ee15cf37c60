package fr.belmerix.gind.commons.utils.ws;

import jakarta.xml.ws.Endpoint;

import java.net.URL;
import java.util.concurrent.Executors;

import org.eclipse.jetty.http.spi.DelegatingThreadPool;
import org.eclipse.jetty.http.spi.JettyHttpServerProvider;
import org.eclipse.jetty.server.ConnectionFactory;
import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;

public class StaticJettyServer {

	private static Server JETTY_SERVER = null;
	private HandlerCollection handlers = null;
	private ServletContextHandler contextHandler = null;

	private static StaticJettyServer INSTANCE = null;

	private StaticJettyServer() {
		this.createJettyServer();
	}

	private void createJettyServer() {
		// Static
		JETTY_SERVER = new Server(new DelegatingThreadPool(Executors.newCachedThreadPool()));
		// The true flag allows handlers to be added after the server has started.
		handlers = new HandlerCollection(true);
		handlers.addHandler(new ContextHandlerCollection());
		JETTY_SERVER.setHandler(handlers);
		// The server must be set before the provider is selected, so JAX-WS publishing through the
		// JDK HttpServer SPI lands on this Jetty server.
		JettyHttpServerProvider.setServer(JETTY_SERVER);
		System.setProperty("com.sun.net.httpserver.HttpServerProvider", JettyHttpServerProvider.class.getName());
	}

	/*************************************************************************************************************/
	// Static instances management
	/** *********************************************************************************************************** */
	/**
	 * Static instance getter
	 * 
	 * @return a static instance
	 */
	public static StaticJettyServer getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new StaticJettyServer();
		}
		return INSTANCE;
	}

	/*************************************************************************************************************/
	// Server lifecycle
	/** *********************************************************************************************************** */
	/**
	 * Starts the jetty server
	 * 
	 * @throws Exception
	 */
	public void start() throws Exception {
		if (JETTY_SERVER == null) {
			createJettyServer();
		}
		// Repeated calls, one per SPIWebServicePrimitives constructor, are no-ops once the server
		// is running. Start failures are printed and rethrown.
		if (!JETTY_SERVER.isStarting() && !JETTY_SERVER.isStarted()) {
			try {
				JETTY_SERVER.start();
			} catch(Throwable e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * stops the jetty server
	 * 
	 * @throws Exception
	 */
	public void stop(boolean destroy) throws Exception {
		if (JETTY_SERVER.isStarting() || JETTY_SERVER.isStarted()) {
			JETTY_SERVER.stop();
			if (destroy) {
				// Dropping the server makes the next start() build a fresh one with a new handler
				// collection.
				JETTY_SERVER = null;
			}

		}
	}

	public void addConnector(int port) {
		Connector foundConnector = null;
		for (Connector c : JETTY_SERVER.getConnectors()) {
			// Only connectors with an open transport are compared. A match on the local port means the
			// existing listener is reused.
			if (c.getTransport() != null && c instanceof ServerConnector
					&& ((ServerConnector) c).getLocalPort() == port) {
				foundConnector = c;
				break;
			}
		}
		
		if (foundConnector == null) {
			// -1 acceptors and 0 selectors let Jetty pick its defaults.
			ServerConnector connector = new ServerConnector(JETTY_SERVER, -1, 0,
					new ConnectionFactory[] { new HttpConnectionFactory() });
			System.out.println("start jetty server on port: " + port);
			connector.setPort(port);
			connector.setHost("0.0.0.0");
			connector.setAcceptQueueSize(128);

			JETTY_SERVER.addConnector(connector);
		}
	}

	/**
	 * Publishes a Jax WS endpoint to the jetty server
	 * 
	 * @param address
	 * @param implementation
	 * @return
	 * @throws Exception
	 */
	public synchronized Endpoint publishJAXWSEndpoint(String address, Object implementation) throws Exception {
		URL url = new URL(address);
		// Ensures a listener exists on the URL's port before the endpoint is published.
		addConnector(url.getPort());
		return Endpoint.publish(address, implementation);
	}

	public HandlerCollection getHandlers() {
		return handlers;
	}

	public ServletContextHandler getContextHandler() {
		return contextHandler;
	}
}
