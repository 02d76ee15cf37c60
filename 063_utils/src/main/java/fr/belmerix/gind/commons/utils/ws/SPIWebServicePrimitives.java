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
    /**
     * In strict stand-alone mode a start does not wait for its port to be in use.
     */
    public static boolean strictStandAloneMode = false;
    /**
     * Required: init throws when the context has no "host".
     */
    protected String host = null;
    protected String prettyHost = null;
    /**
     * -1 means not set yet; init rejects it.
     */
    protected int port = -1;
    /**
     * Stays -1 unless the context has "proxy-port".
     */
    protected int proxyPort = -1;
    protected IPUtil.TRANSPORT_PROTOCOL protocol = IPUtil.TRANSPORT_PROTOCOL.HTTP;
    protected boolean isStarted = false;
    /**
     * Query path to implementation; registering a path a second time replaces the earlier
     * implementation.
     */
    private Map<String, Object> wsMap = Collections.synchronizedMap(new HashMap<String, Object>());
    /**
     * Published endpoints keyed by the implementation object; start() skips implementations
     * already in here.
     */
    protected Map<Object, Endpoint> endpoints = Collections.synchronizedMap(new HashMap<Object, Endpoint>());
    /**
     * The map init reads; start(Map) replaces it whole with a non-null argument.
     */
    protected Map<String, Object> context = Collections.synchronizedMap(new HashMap<String, Object>());
    protected StaticJettyServer jettyServer = StaticJettyServer.getInstance();

    /**
     * StaticJettyServer.start does nothing when the server is already starting or started, so
     * every instance shares the one Jetty server.
     */
    public SPIWebServicePrimitives() throws Exception {
        StaticJettyServer.getInstance().start();
    }

    public void init(Map<String, Object> context) throws RuntimeException {

        host = (String) context.get("host");
        // Accepts an Integer or a String, for example 8080 or "8080". A missing "port" entry
        // becomes the text "null", and parseInt then throws NumberFormatException.
        port = Integer.valueOf(Integer.parseInt(String.valueOf(context.get("port"))));
        if (context.get("proxy-port") != null) {
            proxyPort = Integer.valueOf(Integer.parseInt(String.valueOf(context.get("proxy-port"))));
        }

        prettyHost = IPUtil.createPrettyHost(host, port, null);
        if (context.get("protocol") != null) {
            protocol = IPUtil.TRANSPORT_PROTOCOL.fromString(context.get("protocol").toString());
        }

        // onInit runs only after both host and port have passed these checks.
        if (host == null) {
            throw new UncheckedException(new Exception("host variable must be set statically in init method"));
        }
        if (port == -1) {
            throw new UncheckedException(new Exception("port variable must be set statically in init method"));
        }

        // CALL THE SPECIALISE CLASS
        onInit(context);
    }

    /**
     * Called last by init, with the same context map.
     */
    public abstract void onInit(Map<String, Object> context) throws RuntimeException;

    public boolean isStarted() {
        return isStarted;
    }

    /**
     * The doubled-slash cleanup touches only the path, so "://" survives. For example host "h",
     * port 8080 and queryPath "/ws/A" give "/" + "/ws/A" = "//ws/A", then "/ws/A", and the
     * protocol's text followed by "://h:8080/ws/A".
     */
    public static String createAddress(IPUtil.TRANSPORT_PROTOCOL protocol, String host, int port, int proxify, String queryPath) {
        return (protocol + "://" + host + ":" + port + ("/" + queryPath).replace("//", "/"));
    }

    /**
     * An address of the form http://host:port/path; a host that already holds its port keeps it.
     */
    public static String createAddress(String host, int port, String path) {
        if (!host.contains(":")) {
            return "http://" + (host + ":" + port + "/" + path).replace("//", "/");
        }
        return "http://" + (host + "/" + path).replace("//", "/");
    }

    public static String createTwoInterfacesAddresses(IPUtil.TRANSPORT_PROTOCOL protocol, int port, String queryPath) {
        return (protocol + "://0.0.0.0:" + port + ("/" + queryPath).replace("//", "/"));
    }

    public void start(String queryPath, Object implementation, JAXBContext... jaxbcontexts) throws Exception {
        start(queryPath, implementation, null, jaxbcontexts);
    }

    /**
     * The order matters. The connector must exist before publishing. Endpoint.publish then creates
     * a context on the shared server through SharedServerProvider. bindContextsToPort wraps every
     * context not yet wrapped in a PortContext for this port, so it has to follow the publish
     * directly, or the path would answer on every port of the shared server.
     */
    public synchronized void start(String queryPath, Object implementation, ClassLoader cl, JAXBContext... jaxbcontexts) throws Exception {
        // Reuses the connector when another service already opened this port.
        StaticJettyServer.getInstance().addConnector(port);
        String prettyAddress = createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, host, port, proxyPort, queryPath);
        String twoInterfaceAddresses = createTwoInterfacesAddresses(IPUtil.TRANSPORT_PROTOCOL.HTTP, port, queryPath);

        LOG.info("Start ws at: " + prettyAddress + " with implementation: " + implementation.getClass().getSimpleName());
        // BE CAREFUL WITH THE IMPLEMENTATION CLASSNAME YOU USED
        Endpoint endpoint = Endpoint.publish(twoInterfaceAddresses, implementation);
        StaticJettyServer.getInstance().bindContextsToPort(port);
        LOG.info(implementation.getClass().getSimpleName() + " is started at: " + prettyAddress);
        // Recording the endpoint stops start() from publishing this implementation again.
        this.endpoints.put(implementation, endpoint);
        // SHOULD BE TREATMENT OUTSIDE THIS METHOD !
        this.registerWSImplementation(queryPath, implementation);
        // stop() removes this group from LocalRegistry again.
        LocalRegistry.getInstance().addWebService(this);
    }

    /**
     * Publishes like start(queryPath, implementation, jaxbcontexts); outside stand-alone mode it returns
     * once the port is in use.
     */
    public void start(String queryPath, Object implementation, boolean standAlone, JAXBContext... jaxbcontexts) throws Exception {
        start(queryPath, implementation, jaxbcontexts);
        // Polls every 100 ms for as long as IPUtil.available(port) is true, with no upper bound.
        // With standAlone true the loop never runs.
        while (!standAlone && IPUtil.available(port)) {
            LOG.debug("Wait port become used : " + port);
            Thread.sleep(100);
        }
    }

    /**
     * Only records the mapping; nothing is published until start().
     */
    public void registerWSImplementation(String queryPath, Object implementation) {
        this.wsMap.put(queryPath, implementation);
    }

    public void start() throws Exception {
        // init runs on every call, so host and port are read again from the current context.
        init(context);
        for (Map.Entry<String, Object> entry : this.wsMap.entrySet()) {
            if (endpoints.get(entry.getValue()) == null) {
                // Uses the JAXBContext overload with no contexts and no class loader.
                start(entry.getKey(), entry.getValue());
            }
        }
        isStarted = true;
    }

    public synchronized void start(Map<String, Object> context) throws Exception {
        // A null context keeps the current map, and a non-null one replaces it rather than being
        // merged.
        if (context != null) {
            // TODO : remove /merge...
            this.context = context;
        }
        start();
    }

    /**
     * Starts like start(Map); outside stand-alone mode it returns once the port is in use.
     */
    public synchronized void start(Map<String, Object> context, boolean standAlone) throws Exception {
        start(context);
        // Same polling as the stand-alone start above: every 100 ms, with no upper bound.
        while (!standAlone && IPUtil.available(port)) {
            LOG.debug("Wait port become used : " + port);
            Thread.sleep(100);
        }
    }

    /**
     * The wsMap entry stays, so a later start() publishes the implementation again. Stopping the
     * endpoint makes the shared server's removeContext call stopContext, which stops that path's
     * PortContext on this port.
     */
    public void stop(Object implementation) throws Exception {
        Endpoint server = endpoints.remove(implementation);
        if (server != null) {
            server.stop();
        }
        // This method removes the stopped endpoint from endpoints, so the port is released once no
        // implementation is left in the map.
        if (this.endpoints.isEmpty()) {
            // wait until the port is really released, when no other service is published on it
            boolean released = StaticJettyServer.getInstance().removeConnector(port);
            // Waits only when removeConnector actually dropped the connector; it polls every 300
            // ms until the port reports available. isStarted is cleared in both cases.
            while (released && IPUtil.available(port) == false) {
                LOG.debug("Wait port become available : " + port);
                Thread.sleep(300);
            }
            isStarted = false;
        }
    }

    public void stop() throws Exception {
        Iterator<Object> implementations = this.endpoints.keySet().iterator();
        while (implementations.hasNext()) {
            Object implementation = implementations.next();
            // Each endpoint is stopped before the map is cleared and the connector released;
            // otherwise removeConnector would still find running contexts and keep the port.
            Endpoint server = this.endpoints.get(implementation);

            // Used only in the debug message; it is null when the class is not in wsMap.
            String address = getAddress(implementation.getClass());
            LOG.debug("stopping  " + server.getImplementor() + " " + address + ".");
            server.stop();
        }
        this.endpoints.clear();
        LocalRegistry.getInstance().removeWebService(this);
        // The connector goes only after every endpoint has been stopped, and only when no other
        // service is published on the port; then wait until the port is really released.
        boolean released = StaticJettyServer.getInstance().removeConnector(port);
        while (released && IPUtil.available(port) == false) {
            LOG.debug("Wait port become available : " + port);
            Thread.sleep(300);
        }
        isStarted = false;
    }

    /**
     * Stops one web service and forgets its endpoint, so a later start() publishes it again.
     */
    @Deprecated
    public void destroy(Object implementation) throws Exception {
        // Unlike stop(Object), this leaves the connector, the port wait and isStarted untouched.
        Endpoint server = endpoints.remove(implementation);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Stops all the web services and forgets their endpoints, so a later start() publishes them
     * again.
     */
    @Deprecated
    public void destroy() throws Exception {
        // stop() already empties endpoints, unregisters from LocalRegistry and releases the port.
        stop();
        endpoints.clear();
    }

    public String getAddress(Class<?> implementationClass) {
        for (Map.Entry<String, Object> entry : this.wsMap.entrySet()) {
            // Matches on the exact class name, so subclass instances do not match. When several
            // entries share a class, the one found first in the HashMap's unordered iteration
            // wins.
            if (implementationClass.getName().equals(entry.getValue().getClass().getName())) {
                return createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, host, port, proxyPort, entry.getKey());
            }
        }
        return null;
    }

    public Endpoint getEndpoint(Class<?> implementationClass) {
        for (Map.Entry<Object, Endpoint> entry : this.endpoints.entrySet()) {
            // Same class-name matching as getAddress, but over published endpoints only.
            if (implementationClass.getName().equals(entry.getKey().getClass().getName())) {
                return entry.getValue();
            }
        }
        return null;
    }

    public Endpoint findEndpointByQueryPath(String queryPath) {
        for (Map.Entry<String, Object> entry : this.wsMap.entrySet()) {
            if (entry.getKey().equals(queryPath)) {
                // Null when the path is unknown or registered but not published yet.
                return this.endpoints.get(entry.getValue());
            }
        }
        return null;
    }

    public <T> T findImplementationByQueryPath(String queryPath, Class<T> implementationClass) {
        for (Map.Entry<String, Object> entry : this.wsMap.entrySet()) {
            if (entry.getKey().equals(queryPath)) {
                // The value is cast without checking it against implementationClass; a mismatch
                // shows up as a ClassCastException where the caller uses the result.
                return (T) entry.getValue();
            }
        }
        return null;
    }

    /**
     * Get web service implementation via its class
     */
    public <T> T getImplementation(Class<T> implementationClass) {
        for (Map.Entry<String, Object> entry : this.wsMap.entrySet()) {
            // Exact class-name match, as in getAddress; null when nothing matches.
            if (implementationClass.getName().equals(entry.getValue().getClass().getName())) {
                return (T) entry.getValue();
            }
        }
        return null;
    }

    public List<String> getAllAddresses() {
        List<String> res = new ArrayList<>();
        for (Map.Entry<String, Object> entry : this.wsMap.entrySet()) {
            // One address per registered path, whether or not that path has been published yet.
            res.add(createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, host, port, proxyPort, entry.getKey()));
        }
        return res;
    }

    public Map<String, Object> getWsMap() {
        // Returns the live synchronized map, so changes made by the caller affect later start()
        // calls.
        return wsMap;
    }

    public int getPort() {
        // -1 until init has read the port.
        return port;
    }

    public String getPrettyHost() {
        return prettyHost;
    }

    public String getHost() {
        return host;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public IPUtil.TRANSPORT_PROTOCOL getProtocol() {
        return protocol;
    }
}
