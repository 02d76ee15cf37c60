/*
 * Service endpoint interface that JAX-WS proxies for the neo4j SOAP service implement. Its one
 * operation, query, sends a GJaxbQuery and returns a GJaxbQueryResponse, or throws FaultMessage
 * for the declared fault.
 */
package fr.weltavo.emac.neo4j;

import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.neo4j.GJaxbQuery;
import fr.belmerix.gind.neo4j.GJaxbQueryResponse;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.emac.weltavo.fr/neo4j/", name = "neo4j")
@XmlSeeAlso({
    // Both factories are listed so that one JAXB context can bind the generic model types and the
    // neo4j message types.
    ObjectFactory.class,
    fr.belmerix.gind.neo4j.ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Neo4J {

    // With BARE style, the query bean itself is the SOAP body element, with no wrapper named after
    // the operation.
    @WebMethod(action = "http://www.emac.weltavo.fr/neo4j/query")
    @WebResult(name = "queryResponse", targetNamespace = "http://www.emac.weltavo.fr/neo4j/", partName = "parameters")
    public GJaxbQueryResponse query(
        @WebParam(partName = "parameters", name = "query", targetNamespace = "http://www.emac.weltavo.fr/neo4j/")
        GJaxbQuery query)
        throws FaultMessage
    ;

}
