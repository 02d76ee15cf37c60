package fr.belmerix.gind.commons.utils.ws;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.net.IPUtil;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.ws.Endpoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SPIWebServicePrimitives {

	private static final Logger LOG = LoggerFactory.getLogger(SPIWebServicePrimitives.class.getName());

	private String host = null;
	protected String prettyHost = null;
	/**
	 * -1 means unset. init() replaces it and refuses to go on while it is still -1.
	 */
	protected int port = -1;
	protected boolean proxify = false;
	protected boolean isStarted = false;
	private Map<String, Object> wsMap = Collections.synchronizedMap(new HashMap<String, Object>());
	protected Map<Object, Endpoint> endpoints = Collections.synchronizedMap(new HashMap<Object, Endpoint>());

	protected Map<String, Object> context = Collections.synchronizedMap(new HashMap<String, Object>());

	/**
	 * Constructeur sans paramètres
	 */
	public SPIWebServicePrimitives() throws Exception {
		// On démarre le serveur JETTY
		StaticJettyServer.getInstance().start();
	}

	public void init(Map<String, Object> properties) throws RuntimeException {
		// On récupére quelques prérequis
		host = (String) properties.get("host");
		// The value may be an Integer or a String (8080 or "8080"). String.valueOf turns both into
		// parseable text. A missing "port" becomes "null" and parseInt throws
		// NumberFormatException.
		port = Integer.valueOf(Integer.parseInt(String.valueOf(properties.get("port"))));

		// On met a jour le serveur jetty
		StaticJettyServer.getInstance().addConnector(port);

		if (properties.get("proxy-port") != null) {
			// Becomes true only when the value's text is "true", ignoring case. Any other text
			// gives false.
			proxify = Boolean.valueOf(Boolean.parseBoolean(properties.get("proxy-port").toString()));
		}

		// On cree l'adresse par défaut de registering
		prettyHost = IPUtil.createPrettyHost(host, port, null);

		// On s'assure des valeurs
		if (host == null) {
			throw new UncheckedException(new Exception("host variable must be set statically in init method"));
		}
		if (port == -1) {
			throw new UncheckedException(new Exception("port variable must be set statically in init method"));
		}
		// On applique

		onInit(properties);
	}

	public abstract void onInit(Map<String, Object> properties) throws RuntimeException;

	public boolean isStarted() {
		return isStarted;
	}

	/*************************************************************************************************************/
	// Static helpers
	/** *********************************************************************************************************** */
	/**
	 * Create the address on which the web service will be available
	 * 
	 * @param host the host to use
	 * @param port the port to use
	 * @param path Desired path
	 * @return An address of the form: protocol://IP:port/path
	 */
	public static String createAddress(String host, int port, String path) {
		if (!host.contains(":")) {
			return "http://" + (host + ":" + port + "/" + path).replace("//", "/");
		}
		return "http://" + (host + "/" + path).replace("//", "/");
	}

	/**
	 * Create an HTTP address
	 * 
	 * @param port the port to use
	 * @param path Desired path
	 * @return An address of the form: protocol://IP:port/path
	 */
	public static String createTwoInterfacesAddresses(int port, String path) {
		return "http://" + ("0.0.0.0:" + port + "/" + path).replace("//", "/");
	}

	/*************************************************************************************************************/
	// WS Management
	/** *********************************************************************************************************** */

	/**
	 * Start the ws
	 * 
	 * @param queryPath      the query path of the web service
	 * @param implementation the implementation of the web service
	 * @param jaxbcontexts   the list of JAXB context
	 * @throws Exception
	 */
	public void start(String queryPath, Object implementation, JAXBContext... jaxbcontexts) throws Exception {
		start(queryPath, implementation, null, jaxbcontexts);
	}

	/**
	 * Start the ws
	 * 
	 * @param queryPath      the query path of the web service
	 * @param implementation the implementation of the web service
	 * @param cl             the classloader to register
	 * @param jaxbcontexts   the list of JAXB context
	 * @throws Exception
	 */
	public void start(String queryPath, Object implementation, ClassLoader cl, JAXBContext... jaxbcontexts) throws Exception {
		// Create the addresses
		String prettyAddress = createAddress(prettyHost, port, queryPath);
		// Publishing uses the wildcard address, while logs and getAddress report the pretty
		// address built from the init host.
		String twoInterfaceAddresses = createTwoInterfacesAddresses(port, queryPath);
		LOG.info("Start ws at: " + prettyAddress + " with implementation: " + implementation.getClass().getSimpleName());

		// We create the service
		Endpoint endpoint = Endpoint.publish(twoInterfaceAddresses, implementation);

		LOG.info(implementation.getClass().getSimpleName() + " is started at: " + prettyAddress);

		// On stocke l'endpoint deja demarre
		endpoints.put(implementation, endpoint);
		// The endpoint is stored under the implementation instance. start() skips any instance
		// already present in endpoints, so this pairing prevents a second publish.
		registerWSImplementation(queryPath, implementation);
	}

	/**
	 * Register a new web service
	 * 
	 * @param queryPath      the query path of the web service
	 * @param implementation the implementation of the web service
	 */
	public void registerWSImplementation(String queryPath, Object implementation) {
		// On fait y le tracking de l'implementation
		wsMap.put(queryPath, implementation);
	}

	/**
	 * Starts all the web services of the ws manager
	 */
	public void start() throws Exception {
		// Runs on every call. onInit runs again each time, and the connector is added only if its
		// port has none yet.
		init(this.context);

		for (Map.Entry<String, Object> entry : wsMap.entrySet()) {

			// Si l'instance n'est pas déjà démarrée
			if (endpoints.get(entry.getValue()) == null) {
				// Published with no JAXB contexts. An endpoint that was only stopped keeps its
				// entry, so it is not published again here.
				start(entry.getKey(), entry.getValue());
			}
		}

		this.isStarted = true;
	}

	/**
	 * Starts all the web services of the ws manager
	 */
	public void start(Map<String, Object> properties) throws Exception {
		if (properties != null) {
			// Null keeps the previous context rather than clearing it.
			this.context = properties;
		}
		start();
	}

	/**
	 * Stops a web service
	 * 
	 * @param implementation The implementation of the web service to stops
	 */
	public void stop(Object implementation) throws Exception {
		Endpoint server = endpoints.get(implementation);
		if (server != null) {
			// The entry is kept, so a later start() does not republish this implementation.
			server.stop();
		}
	}

	@Deprecated
	public void destroy(Object implementation) throws Exception {
		// Removing the entry lets a later start() publish this implementation again.
		Endpoint server = endpoints.remove(implementation);
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Stops all the web services
	 */
	public void stop() throws Exception {
		Iterator<Object> implementations = endpoints.keySet().iterator();

		while (implementations.hasNext()) {
			Object implementation = implementations.next();

			Endpoint server = endpoints.get(implementation);

			// The lookup is by class, so two instances of one class log the same first-found
			// address.
			String address = getAddress(implementation.getClass());
			LOG.debug("stopping " + " " + server.getImplementor() + " " + address + ".");

			server.stop();
		}

		this.isStarted = false;
	}

	/**
	 * Stops and deletes all the web services
	 */
	@Deprecated
	public void destroy() throws Exception {
		Iterator<Object> implementations = endpoints.keySet().iterator();

		while (implementations.hasNext()) {
			Object implementation = implementations.next();

			Endpoint server = endpoints.get(implementation);

			String address = getAddress(implementation.getClass());
			LOG.debug("destroy " + " " + server.getImplementor() + " " + address + ".");

			server.stop();
		}

		// Clearing after stopping lets the next start() republish every registered path.
		endpoints.clear();

		this.isStarted = false;
	}

	/*************************************************************************************************************/
	// WS getters
	/** *********************************************************************************************************** */

	/**
	 * Return the address of a particular web service
	 * 
	 * @param implementation The implementation of the desired web service
	 * @return Return the address of the web service
	 */
	public String getAddress(Class<?> implementation) {
		for (Map.Entry<String, Object> entry : wsMap.entrySet()) {

			// Exact class-name match. HashMap order decides which instance is returned when
			// several share a class.
			if (implementation.getName().equals(entry.getValue().getClass().getName())) {
				return createAddress(prettyHost, port, entry.getKey());
			}
		}
		return null;
	}

	public Endpoint getEndpoint(Class<?> implementation) {
		for (Map.Entry<Object, Endpoint> entry : endpoints.entrySet()) {

			if (implementation.getName().equals(entry.getKey().getClass().getName())) {
				return entry.getValue();
			}
		}
		return null;
	}

	public Endpoint findEndpointByQueryPath(String queryPath) {
		for (Map.Entry<String, Object> entry : wsMap.entrySet()) {
			if (entry.getKey().equals(queryPath)) {
				// Null when the path is unknown, or when it was registered but never published.
				return endpoints.get(entry.getValue());
			}
		}
		return null;
	}

	public <T> T findImplementationByQueryPath(String queryPath, Class<T> implementation) {
		for (Map.Entry<String, Object> entry : wsMap.entrySet()) {
			if (entry.getKey().equals(queryPath)) {
				// The Class argument is not checked against the value. A mismatch surfaces as a
				// ClassCastException where the caller uses the result.
				return (T) entry.getValue();
			}
		}
		return null;
	}

	public <T> T getImplementation(Class<T> implementation) {
		for (Map.Entry<String, Object> entry : wsMap.entrySet()) {

			if (implementation.getName().equals(entry.getValue().getClass().getName())) {
				return (T) entry.getValue();
			}
		}
		return null;
	}

	/**
	 * Return the addresses of all the web services managed
	 * 
	 * @return a list of address
	 */
	public List<String> getAllAddresses() {
		List<String> res = new ArrayList<String>();

		for (Map.Entry<String, Object> entry : wsMap.entrySet()) {
			// Lists every registered path, including ones that were never started.
			res.add(createAddress(prettyHost, port, entry.getKey()));
		}
		return res;
	}

	/**
	 * Gets the pretty host
	 *
	 * @return prettyHost.
	 */
	public String getPrettyHost() {
		return prettyHost;
	}

	/**
	 * Gets the port
	 *
	 * @return port.
	 */
	public int getPort() {
		return port;
	}
}
