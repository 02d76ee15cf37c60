package fr.belmerix.gind.commons.utils.ws;

import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;

import jakarta.xml.ws.Endpoint;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.http.spi.DelegatingThreadPool;
import org.eclipse.jetty.http.spi.HttpSpiContextHandler;
import org.eclipse.jetty.http.spi.JettyHttpServer;
import org.eclipse.jetty.http.spi.JettyHttpServerProvider;
import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.NetworkConnector;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.handler.HandlerWrapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One process-wide Jetty server that also serves endpoints published through Endpoint.publish.
 */
public class StaticJettyServer {

    private static final Logger LOG = LoggerFactory.getLogger(StaticJettyServer.class.getName());
    private Server JETTY_SERVER = null;
    private ContextHandlerCollection contextHandlerCollection = null;

    private static StaticJettyServer INSTANCE = null;

    private StaticJettyServer() {
        createJettyServer();
    }

    private void createJettyServer() {
        // A cached pool creates threads on demand with no upper bound. JAX-WS shuts down the pool of
        // a port's HttpServer with the port's last endpoint: the one server keeps its threads for
        // every port (idle ones end after a minute).
        ExecutorService threads = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>()) {
            @Override
            public void shutdown() {
            }

            @Override
            public List<Runnable> shutdownNow() {
                return List.of();
            }
        };
        JETTY_SERVER = new Server(new DelegatingThreadPool(threads));
        contextHandlerCollection = new ContextHandlerCollection();
        JETTY_SERVER.setHandler(contextHandlerCollection);
        JettyHttpServerProvider.setServer(JETTY_SERVER);
        // The JDK HTTP server SPI reads this property to pick its provider, so it must be set
        // before the first Endpoint.publish for published endpoints to run on this Jetty server.
        System.setProperty("com.sun.net.httpserver.HttpServerProvider", SharedServerProvider.class.getName());
    }

    /**
     * The JDK HTTP server provider of the one server. JAX-WS gives the HTTP server of each new port
     * a thread pool of its own, which would stop and restart the whole server: it keeps its own.
     */
    public static class SharedServerProvider extends JettyHttpServerProvider {

        @Override
        public HttpServer createHttpServer(InetSocketAddress address, int backlog) throws IOException {
            JettyHttpServer server = new JettyHttpServer(getInstance().JETTY_SERVER, true) {
                private final List<String> paths = new ArrayList<String>();

                @Override
                public void setExecutor(Executor executor) {
                }

                @Override
                public HttpContext createContext(String path, HttpHandler handler) {
                    paths.add(path);
                    return super.createContext(path, handler);
                }

                /**
                 * JAX-WS takes a stopped endpoint's context out of its HTTP server, which leaves
                 * it running: it stops here.
                 */
                @Override
                public void removeContext(String path) {
                    super.removeContext(path);
                    getInstance().stopContext(address.getPort(), path);
                }

                /**
                 * JAX-WS stops the server with the last endpoint of its port: its contexts stop
                 * too.
                 */
                @Override
                public void stop(int delay) {
                    paths.forEach(this::removeContext);
                    super.stop(delay);
                }
            };
            if (address != null) {
                server.bind(address, backlog);
            }
            return server;
        }
    }

    public static StaticJettyServer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new StaticJettyServer();
        }
        return INSTANCE;
    }

    public void start() throws Exception {
        if (JETTY_SERVER == null) {
            createJettyServer();
        }
        // Calling start twice is harmless; start failures are passed on to the caller.
        if (!JETTY_SERVER.isStarting() && !JETTY_SERVER.isStarted()) {
            try {
                JETTY_SERVER.start();
            } catch (Throwable e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    public void stop(boolean reset) throws Exception {
        if (JETTY_SERVER != null && (JETTY_SERVER.isStarting() || JETTY_SERVER.isStarted())) {
            JETTY_SERVER.stop();
            System.out.println(JETTY_SERVER.getState());

            for (Connector c : JETTY_SERVER.getConnectors()) {
                // stop
                c.stop();
                c.shutdown();
                // now remove
                JETTY_SERVER.removeConnector(c);
            }
            if (reset) {
                // The next start() builds a new server with a new, empty handler collection, so
                // earlier handlers must be added again.
                JettyHttpServerProvider.setServer(null);
                JETTY_SERVER = null;
            }
        }
    }

    public synchronized Connector addConnector(int port) throws Exception {
        Connector foundConnector = null;
        // find if the connector already exists
        for (Connector c : JETTY_SERVER.getConnectors()) {
            if (c instanceof NetworkConnector && ((NetworkConnector) c).getPort() == port) {
                foundConnector = c;
                break;
            }
        }
        // not found ?
        if (foundConnector == null) {
            // -1 acceptors and 0 selectors let Jetty pick its default thread counts.
            ServerConnector connector = new ServerConnector(JETTY_SERVER, -1, 0, new HttpConnectionFactory());
            LOG.debug("start jetty server on port: " + port);
            connector.setPort(port);
            connector.setHost("0.0.0.0");
            connector.setAcceptQueueSize(128);
            JETTY_SERVER.addConnector(connector);
            connector.start();
            foundConnector = connector;
        }
        return foundConnector;
    }

    /**
     * Takes the stopped endpoints of the port out; the connector goes only when no endpoint runs
     * on the port any more (then true).
     */
    public boolean removeConnector(int port) throws Exception {
        Connector foundConnector = null;
        if (JETTY_SERVER != null) {
            // find if the connector already exists
            for (Connector c : JETTY_SERVER.getConnectors()) {
                if (c instanceof NetworkConnector && ((NetworkConnector) c).getPort() == port) {
                    foundConnector = c;
                    break;
                }
            }
        }
        // a context still running on the port keeps its connector
        boolean inUse = false;
        for (Handler handler : contextHandlerCollection.getChildHandlersByClass(PortContext.class)) {
            if (((PortContext) handler).port == port) {
                if (((PortContext) handler).getHandler().isStarted()) {
                    inUse = true;
                } else {
                    contextHandlerCollection.removeHandler(handler);
                }
            }
        }
        if (foundConnector != null && !inUse) {
            // Open connections are closed after stopping so the wait below can finish;
            // shutdown().get() then blocks until the shutdown completes.
            JETTY_SERVER.removeConnector(foundConnector);
            foundConnector.stop();
            foundConnector.getConnectedEndPoints().forEach((endpoint) -> {
                endpoint.close();
            });

            while (!foundConnector.isStopped()) {
                // 50 * 8 = 400 ms between checks, with no time limit.
                Thread.sleep(50 * 8);
                System.out.println("Wait stop connector");
            }

            foundConnector.shutdown().get();
        }
        return !inUse;
    }

    /**
     * Stops and takes out the context of a path published on a port.
     */
    public void stopContext(int port, String path) {
        for (Handler handler : contextHandlerCollection.getChildHandlersByClass(PortContext.class)) {
            if (((PortContext) handler).port == port
                    && path.equals(((ContextHandler) ((PortContext) handler).getHandler()).getContextPath())) {
                try {
                    handler.stop();
                } catch (Exception e) {
                    LOG.warn("Cannot stop " + path + ": " + e);
                }
                contextHandlerCollection.removeHandler(handler);
            }
        }
    }

    public synchronized Endpoint publishJAXWSEndpoint(String address, Object implementation) throws Exception {
        URL url = new URL(address);
        addConnector(url.getPort());
        Endpoint ep = Endpoint.publish(address, implementation);
        bindContextsToPort(url.getPort());
        LOG.info("endpoint pusblish at : " + address);
        return ep;
    }

    public synchronized void unPublishJAXWSEndpoint(Endpoint endpoint) throws Exception {
        // the published address is only reachable through private fields of the endpoint implementation
        Object endpointImpl = ReflectionHelper.getPrivateFieldValue(((Object) endpoint).getClass(), endpoint, "actualEndpoint");
        if (endpointImpl != null) {
            String address = (String) ReflectionHelper.getPrivateFieldValue(endpointImpl.getClass(), endpointImpl, "address");
            URL url = new URL(address);
            removeConnector(url.getPort());
        }
    }

    /**
     * The endpoints just published answer on that port only: one path may be published on several
     * ports, and every context of the one server would otherwise answer on every port.
     */
    public synchronized void bindContextsToPort(int port) throws Exception {
        for (Handler handler : contextHandlerCollection.getHandlers()) {
            if (handler instanceof HttpSpiContextHandler) {
                contextHandlerCollection.removeHandler(handler);
                handler.stop();
                PortContext context = new PortContext(port, handler);
                contextHandlerCollection.addHandler(context);
                context.start();
            }
        }
    }

    /**
     * A published context that takes the requests of its port only, while it runs.
     */
    private static class PortContext extends HandlerWrapper {

        private final int port;

        PortContext(int port, Handler context) {
            this.port = port;
            setHandler(context);
        }

        @Override
        public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
            Connector connector = baseRequest.getHttpChannel().getConnector();
            if (getHandler().isStarted() && connector instanceof NetworkConnector && ((NetworkConnector) connector).getPort() == port) {
                super.handle(target, baseRequest, request, response);
            }
        }
    }

    /**
     * Serves the handler under the path of the address, on the port of the address only.
     */
    public synchronized void addServant(URL address, Handler handler) throws Exception {
        addConnector(address.getPort());
        ContextHandler contextHandler = new ContextHandler(address.getPath().replaceAll("/$", ""));
        contextHandler.setHandler(handler);
        contextHandler.setAllowNullPathInfo(true);
        PortContext context = new PortContext(address.getPort(), contextHandler);
        contextHandlerCollection.addHandler(context);
        context.start();
    }

    /**
     * Stops serving what addServant put at that address (nothing when it put nothing there).
     */
    public synchronized void removeServant(URL address) throws Exception {
        String path = address.getPath().replaceAll("/$", "");
        for (Handler handler : contextHandlerCollection.getHandlers()) {
            if (handler instanceof PortContext && ((PortContext) handler).port == address.getPort() && ((PortContext) handler).getHandler() instanceof ContextHandler
                    && ((ContextHandler) ((PortContext) handler).getHandler()).getContextPath().equals(path)) {
                contextHandlerCollection.removeHandler(handler);
                handler.stop();
            }
        }
    }

    // HANDLERS
    public ContextHandlerCollection getHandlers() {
        return contextHandlerCollection;
    }

    public void addHandler(String path, AbstractHandler servlet) throws Exception {
        ContextHandler contextHandler = new ContextHandler(path);
        contextHandler.setHandler(servlet);
        // Without this, a request to the bare context path is redirected to the path with a
        // trailing slash instead of reaching the handler.
        contextHandler.setAllowNullPathInfo(true);
        contextHandlerCollection.addHandler(contextHandler);
        servlet.start();
        contextHandler.start();
    }
}
