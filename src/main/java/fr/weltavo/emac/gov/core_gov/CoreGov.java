/*
 * Service endpoint interface for core governance: one query operation, plus add, update, remove
 * and get for nodes and for edges. Each method takes a single request bean that travels as the
 * entire SOAP body element and returns its reply bean the same way. Every operation declares its
 * own fault class, though all of them carry the same core_gov GJaxbFault detail under the same
 * element name, so callers catch failures by operation. @XmlSeeAlso brings the generic-model and
 * core_gov factories into the JAXB context, so classes those factories create can appear in the
 * messages.
 */
package fr.weltavo.emac.gov.core_gov;

import fr.belmerix.gind.gov.core_gov.GJaxbAddEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbAddEdgeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNodeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbGetEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbGetEdgeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNode;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNodeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveEdgeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNode;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNodeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateEdgeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNodeResponse;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The core governance service: nodes and edges of a collaboration's knowledge space, and queries on them.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", name = "core_gov")
@XmlSeeAlso({ fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class, fr.belmerix.gind.gov.core_gov.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CoreGov {

    // Failures come back as QueryFault; the action string, the query element and queryResponse
    // must stay as the WSDL names them.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/core_gov/query")
    @WebResult(name = "queryResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", partName = "parameters")
    public GJaxbQueryResponse query(@WebParam(partName = "parameters", name = "query", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/") GJaxbQuery parameters) throws QueryFault;

    // Throws AddNodeFault, whose fault bean may be null when an implementation used the
    // message-only or the message-and-cause constructor.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/core_gov/addNode")
    @WebResult(name = "addNodeResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", partName = "parameters")
    public GJaxbAddNodeResponse addNode(@WebParam(partName = "parameters", name = "addNode", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/") GJaxbAddNode parameters) throws AddNodeFault;

    // Update takes a request bean separate from add, so the fields sent for an update are defined
    // by GJaxbUpdateNode, not GJaxbAddNode.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/core_gov/updateNode")
    @WebResult(name = "updateNodeResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", partName = "parameters")
    public GJaxbUpdateNodeResponse updateNode(@WebParam(partName = "parameters", name = "updateNode", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/") GJaxbUpdateNode parameters) throws UpdateNodeFault;

    // Removal failures arrive as RemoveNodeFault; on success the reply element is
    // removeNodeResponse.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/core_gov/removeNode")
    @WebResult(name = "removeNodeResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", partName = "parameters")
    public GJaxbRemoveNodeResponse removeNode(@WebParam(partName = "parameters", name = "removeNode", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/") GJaxbRemoveNode parameters) throws RemoveNodeFault;

    // Only GetNodeFault is declared, so an implementation must report any checked failure of this
    // lookup through it or through an unchecked exception.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/core_gov/getNode")
    @WebResult(name = "getNodeResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", partName = "parameters")
    public GJaxbGetNodeResponse getNode(@WebParam(partName = "parameters", name = "getNode", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/") GJaxbGetNode parameters) throws GetNodeFault;

    // The edge methods mirror the node ones one for one, each with its own fault class in this
    // package.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/core_gov/addEdge")
    @WebResult(name = "addEdgeResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", partName = "parameters")
    public GJaxbAddEdgeResponse addEdge(@WebParam(partName = "parameters", name = "addEdge", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/") GJaxbAddEdge parameters) throws AddEdgeFault;

    // Throws UpdateEdgeFault; like every fault here, its detail element is named fault in the
    // core_gov namespace.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/core_gov/updateEdge")
    @WebResult(name = "updateEdgeResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", partName = "parameters")
    public GJaxbUpdateEdgeResponse updateEdge(@WebParam(partName = "parameters", name = "updateEdge", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/") GJaxbUpdateEdge parameters) throws UpdateEdgeFault;

    // Returns removeEdgeResponse on success; failures arrive as RemoveEdgeFault.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/core_gov/removeEdge")
    @WebResult(name = "removeEdgeResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", partName = "parameters")
    public GJaxbRemoveEdgeResponse removeEdge(@WebParam(partName = "parameters", name = "removeEdge", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/") GJaxbRemoveEdge parameters) throws RemoveEdgeFault;

    // The action, parameter name and result name follow the same operation-name pattern as the
    // other methods, so changing one means changing the WSDL too.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/core_gov/getEdge")
    @WebResult(name = "getEdgeResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", partName = "parameters")
    public GJaxbGetEdgeResponse getEdge(@WebParam(partName = "parameters", name = "getEdge", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/") GJaxbGetEdge parameters) throws GetEdgeFault;
}
