/*
 * Builds JAX-WS client proxies for the websocket command SOAP service. When the class loads, the
 * static block looks up the bundled WSDL on the classpath and, if it is absent, stores an
 * exception instead of failing. The constructors without a URL argument rethrow that stored
 * exception through __getWsdlLocation. The constructors with a URL skip the bundled file entirely.
 * The getters then ask the Service base class for a WebsocketCommand proxy bound to the fixed
 * endpoint port name.
 */
package fr.belmerix.gind.websocket.command;

import fr.weltavo.emac.websocket.command.WebsocketCommand;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "websocketCommandService", 
                  targetNamespace = "http://www.gind.belmerix.fr/websocket/command/", 
                  wsdlLocation = "wsdl/websocketCommand.wsdl")
public class WebsocketCommandService extends Service {

    private static final URL WEBSOCKETCOMMANDSERVICE_WSDL_LOCATION;
    private static final WebServiceException WEBSOCKETCOMMANDSERVICE_EXCEPTION;
    private static final QName WEBSOCKETCOMMANDSERVICE_QNAME = new QName("http://www.gind.belmerix.fr/websocket/command/", "websocketCommandService");

    static {
        // A relative path passed to Class.getResource resolves against this class's package, so
        // the file must be at fr/belmerix/gind/websocket/command/wsdl/websocketCommand.wsdl.
        WEBSOCKETCOMMANDSERVICE_WSDL_LOCATION = WebsocketCommandService.class.getResource("wsdl/websocketCommand.wsdl");
        WebServiceException e = null;
        if (WEBSOCKETCOMMANDSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/websocketCommand.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        // The failure is stored rather than thrown, so the class still loads and the constructors
        // that take an explicit URL keep working.
        WEBSOCKETCOMMANDSERVICE_EXCEPTION = e;
    }

    public WebsocketCommandService() {
        super(__getWsdlLocation(), WEBSOCKETCOMMANDSERVICE_QNAME);
    }

    public WebsocketCommandService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), WEBSOCKETCOMMANDSERVICE_QNAME, features);
    }

    /**
     * The caller's URL is used as given, so this constructor works even when the bundled WSDL is
     * missing.
     */
    public WebsocketCommandService(URL wsdlLocation) {
        super(wsdlLocation, WEBSOCKETCOMMANDSERVICE_QNAME);
    }

    public WebsocketCommandService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, WEBSOCKETCOMMANDSERVICE_QNAME, features);
    }

    public WebsocketCommandService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WebsocketCommandService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns WebsocketCommand
     */
    @WebEndpoint(name = "websocketCommandSOAPEndpoint")
    public WebsocketCommand getWebsocketCommandSOAPEndpoint() {
        // This port QName must name a port of the service in the WSDL in use, or getPort cannot
        // bind the proxy.
        return super.getPort(new QName("http://www.gind.belmerix.fr/websocket/command/", "websocketCommandSOAPEndpoint"), WebsocketCommand.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns WebsocketCommand
     */
    @WebEndpoint(name = "websocketCommandSOAPEndpoint")
    public WebsocketCommand getWebsocketCommandSOAPEndpoint(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.gind.belmerix.fr/websocket/command/", "websocketCommandSOAPEndpoint"), WebsocketCommand.class, features);
    }

    private static URL __getWsdlLocation() {
        if (WEBSOCKETCOMMANDSERVICE_EXCEPTION!= null) {
            // The same stored exception instance is thrown on every call.
            throw WEBSOCKETCOMMANDSERVICE_EXCEPTION;
        }
        return WEBSOCKETCOMMANDSERVICE_WSDL_LOCATION;
    }

}
