/*
 * Client entry point for the command web service. A static block looks up the bundled WSDL on the
 * classpath once. The constructors pass that location, or a location the caller supplies, to the
 * Service superclass. The port getters then return a proxy that implements CommandServicePortType.
 * A missing WSDL is recorded when the class loads rather than thrown, and it only surfaces when a
 * constructor without a URL runs.
 */
package fr.weltavo.emac.we.command;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "CommandService", targetNamespace = "http://www.emac.weltavo.fr/we/command", wsdlLocation = "wsdl/CommandService.wsdl")
public class CommandService
    extends Service
{

    private final static URL COMMANDSERVICE_WSDL_LOCATION;
    /**
     * Holds the lookup failure so that class loading succeeds even without the WSDL. It is null
     * when the resource was found.
     */
    private final static WebServiceException COMMANDSERVICE_EXCEPTION;
    private final static QName COMMANDSERVICE_QNAME = new QName("http://www.emac.weltavo.fr/we/command", "CommandService");

    static {
        URL url = null;
        WebServiceException e = null;
        // The path has no leading slash, so it is resolved relative to this class's package
        // directory.
        url = CommandService.class.getResource("wsdl/CommandService.wsdl");
        if (url == null) {
            e = new WebServiceException("Cannot find 'wsdl/CommandService.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        COMMANDSERVICE_WSDL_LOCATION = url;
        COMMANDSERVICE_EXCEPTION = e;
    }

    public CommandService() {
        // If the WSDL resource was absent, __getWsdlLocation throws the stored WebServiceException
        // here, before the superclass runs.
        super(__getWsdlLocation(), COMMANDSERVICE_QNAME);
    }

    public CommandService(WebServiceFeature... features) {
        super(__getWsdlLocation(), COMMANDSERVICE_QNAME, features);
    }

    /**
     * Constructors that take a URL skip the classpath lookup, so they still work when the bundled
     * WSDL is missing.
     */
    public CommandService(URL wsdlLocation) {
        super(wsdlLocation, COMMANDSERVICE_QNAME);
    }

    public CommandService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, COMMANDSERVICE_QNAME, features);
    }

    public CommandService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CommandService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns CommandServicePortType
     */
    @WebEndpoint(name = "CommandServiceSOAPport")
    public CommandServicePortType getCommandServiceSOAPport() {
        // The port QName selects which port of the WSDL service the returned proxy is bound to.
        return super.getPort(new QName("http://www.emac.weltavo.fr/we/command", "CommandServiceSOAPport"), CommandServicePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CommandServicePortType
     */
    @WebEndpoint(name = "CommandServiceSOAPport")
    public CommandServicePortType getCommandServiceSOAPport(WebServiceFeature... features) {
        // Returns the same port as the getter without arguments, with the given features applied
        // to the proxy.
        return super.getPort(new QName("http://www.emac.weltavo.fr/we/command", "CommandServiceSOAPport"), CommandServicePortType.class, features);
    }

    /**
     * Rethrows the one exception instance on every failing call, so each failed construction
     * reports the same missing-resource message.
     */
    private static URL __getWsdlLocation() {
        if (COMMANDSERVICE_EXCEPTION!= null) {
            throw COMMANDSERVICE_EXCEPTION;
        }
        return COMMANDSERVICE_WSDL_LOCATION;
    }

}
