/*
 * Client entry point for the neo4j SOAP service, neo4jService. The static block loads
 * wsdl/neo4j.wsdl relative to this class once and keeps any lookup failure as a
 * WebServiceException. That exception is thrown only when a no-URL constructor asks
 * __getWsdlLocation for the location. Constructors that take a URL never touch the packaged file.
 * Once built, getNeo4JSOAPEndpoint returns Neo4J proxies for the neo4jSOAPEndpoint port, and their
 * query calls travel over SOAP.
 */
package fr.weltavo.emac.neo4j;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "neo4jService", targetNamespace = "http://www.emac.weltavo.fr/neo4j/", wsdlLocation = "wsdl/neo4j.wsdl")
public class Neo4JService
        extends Service
{

    private final static URL NEO4JSERVICE_WSDL_LOCATION;
    private final static WebServiceException NEO4JSERVICE_EXCEPTION;
    private final static QName NEO4JSERVICE_QNAME = new QName("http://www.emac.weltavo.fr/neo4j/", "neo4jService");

    static {
        // Because the path is relative, the file must be in a wsdl folder under this class's
        // package on the classpath.
        NEO4JSERVICE_WSDL_LOCATION = Neo4JService.class.getResource("wsdl/neo4j.wsdl");
        WebServiceException e = null;
        if (NEO4JSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/neo4j.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        NEO4JSERVICE_EXCEPTION = e;
    }

    public Neo4JService() {
        // If the packaged WSDL was missing, this throws the exception saved by the static block.
        super(__getWsdlLocation(), NEO4JSERVICE_QNAME);
    }

    public Neo4JService(WebServiceFeature... features) {
        super(__getWsdlLocation(), NEO4JSERVICE_QNAME, features);
    }

    public Neo4JService(URL wsdlLocation) {
        super(wsdlLocation, NEO4JSERVICE_QNAME);
    }

    /**
     * The caller's URL bypasses the packaged WSDL entirely, and the features apply to every port
     * created from this service.
     */
    public Neo4JService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, NEO4JSERVICE_QNAME, features);
    }

    /**
     * The service name must match a service element in the given WSDL.
     */
    public Neo4JService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Neo4JService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns Neo4J
     */
    @WebEndpoint(name = "neo4jSOAPEndpoint")
    public Neo4J getNeo4JSOAPEndpoint() {
        // The proxy implements Neo4J, so query marshals its argument with the classes registered
        // on that interface.
        return super.getPort(new QName("http://www.emac.weltavo.fr/neo4j/", "neo4jSOAPEndpoint"), Neo4J.class);
    }

    /**
     *
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns Neo4J
     */
    @WebEndpoint(name = "neo4jSOAPEndpoint")
    public Neo4J getNeo4JSOAPEndpoint(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.emac.weltavo.fr/neo4j/", "neo4jSOAPEndpoint"), Neo4J.class, features);
    }

    private static URL __getWsdlLocation() {
        // The exception was created once, so each failing constructor rethrows that same instance.
        if (NEO4JSERVICE_EXCEPTION!= null) {
            throw NEO4JSERVICE_EXCEPTION;
        }
        return NEO4JSERVICE_WSDL_LOCATION;
    }

}
