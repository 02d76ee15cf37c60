/*
 * Keeps a single registry of Grizzly HTTP servers for Jersey resources, keyed by port. start()
 * adds JSON support through Jackson, the catch-all exception mapper and two Jersey properties to
 * the caller's ResourceConfig. It then creates and auto-starts a server bound to all interfaces on
 * that port and tunes the timeouts of its first listener. stop() shuts every server down at once
 * and empties the map. The ResourceConfig held by the singleton is only handed out by
 * getResourceConfig; start() uses the one it is passed.
 */
package fr.belmerix.gind.commons.utils.rest;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.glassfish.grizzly.http.server.HttpServer;
import org.glassfish.grizzly.http.server.NetworkListener;
import org.glassfish.jersey.grizzly2.httpserver.GrizzlyHttpServerFactory;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;

public class StaticRestServer {

    /**
     * Port to running server; an entry is added only after its server has been created and
     * started.
     */
    private Map<Integer, HttpServer> restServers = new HashMap<>();
    private ResourceConfig rc = new ResourceConfig();

    /**
     * Created lazily by getInstance on its first call.
     */
    private static StaticRestServer INSTANCE = null;

    private StaticRestServer() {
        rc = new ResourceConfig().setProperties(new HashMap<>());
    }

    public static StaticRestServer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new StaticRestServer();
        }
        return INSTANCE;
    }

    public ResourceConfig getResourceConfig() {
        return rc;
    }

    // Starts one server per port; a port already in use by this registry is ignored
    public void start(Integer port, ResourceConfig rc) {
        if (restServers.get(port) == null) {
            // The registrations go onto the caller's object, so that ResourceConfig is changed for
            // later use too.
            rc.register(JacksonFeature.class);
            rc.register(StaticRestExceptionMapper.class);
            // Makes Jersey set the status of error responses rather than calling sendError on the
            // container.
            rc.property("jersey.config.server.response.setStatusOverSendError", true);
            rc.property("jersey.config.server.disableChunkedEncoding", true);
            String base_uri = "http://0.0.0.0:" + port;

            System.out.println("base uri: " + base_uri);
            // start the server
            HttpServer restServer = GrizzlyHttpServerFactory.createHttpServer(URI.create(base_uri), rc, true); // auto start!

            // Only the first listener of the new server gets the timeouts below.
            NetworkListener listener = restServer.getListeners().iterator().next();
            listener.setUploadTimeout(30000);
            // keep-alive idle timeout
            listener.getKeepAlive().setIdleTimeoutInSeconds(30);
            // If createHttpServer throws, nothing is stored, so the port can be started again.
            restServers.put(port, restServer);
        }
    }

    public void stop() {
        // Servers are removed from restServers after shutdown, so a later start() on the same port
        // opens it again.
        for (HttpServer restServer : restServers.values()) {
            restServer.shutdownNow();
        }
        restServers.clear();
    }
}
