/*
 * Publishes a JAX-WS SOAP service whose query operation logs each call, prints the request to
 * standard output and returns null.
 */
package fr.weltavo.emac.neo4j;

import fr.belmerix.gind.neo4j.GJaxbQuery;
import fr.belmerix.gind.neo4j.GJaxbQueryResponse;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * Operation names and message types come from the Neo4J interface and the classpath WSDL.
 */
@WebService(serviceName = "neo4jService", portName = "neo4jSOAPEndpoint", targetNamespace = "http://www.emac.weltavo.fr/neo4j/", wsdlLocation = "classpath:wsdl/neo4j.wsdl", endpointInterface = "fr.weltavo.emac.neo4j.Neo4J")
public class Neo4JSOAPEndpointImpl implements Neo4J {

    private static final Logger LOG = Logger.getLogger(Neo4JSOAPEndpointImpl.class.getName());

    @Override
    public fr.belmerix.gind.neo4j.GJaxbQueryResponse query(GJaxbQuery parameters) throws FaultMessage {
        LOG.info("Executing operation query");
        // Output depends on GJaxbQuery's toString.
        System.out.println(parameters);
        // Placeholder implementation: no query is executed and no response is built
        GJaxbQueryResponse _return = null;
        return _return;
    }
}
