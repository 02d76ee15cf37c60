/*
 * Serves the core_gov SOAP port by implementing each CoreGov operation: query, plus add, get,
 * update and remove for nodes and edges. Every operation follows one pattern. It writes an info
 * line naming the operation to the class logger, prints the received request object to standard
 * output, and returns null as its response. The class has no instance fields, so no call depends
 * on an earlier one and the operations can be invoked in any order.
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

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * The annotation binds this class to the CoreGov endpoint interface and takes the service contract
 * from core-gov.wsdl on the classpath, so operation names and message types come from that
 * interface and file rather than from the methods declared here.
 */
@WebService(serviceName = "core_gov", portName = "core_govSOAP", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/", wsdlLocation = "classpath:wsdl/core-gov.wsdl", endpointInterface = "fr.weltavo.emac.gov.core_gov.CoreGov")
public class Core_GovSOAPImpl implements CoreGov {

	/**
	 * One logger is shared by all instances and named after this class, so its level can be set
	 * under that name.
	 */
	private static final Logger LOG = Logger.getLogger(Core_GovSOAPImpl.class.getName());

	/* (non-Javadoc)
	 * @see fr.weltavo.emac.gov.core_gov.CoreGov#query(fr .emac.gind.gov.core_gov.GJaxbQuery parameters)*
	 */
	public GJaxbQueryResponse query(GJaxbQuery parameters) {
		// The info line is written before the parameters are touched, so each call leaves a trace
		// in the log whatever the request contains.
		LOG.info("Executing operation query");
		// The request is written to standard output through its string form rather than through
		// the logger, so logger levels and handlers do not filter it.
		System.out.println(parameters);
		// The response starts as null and no step in the method builds one, so the caller receives
		// null.
		GJaxbQueryResponse _return = null;
		return _return;
	}

	/* (non-Javadoc)
	 * @see fr.weltavo.emac.gov.core_gov.CoreGov#addNode( fr.belmerix.gind.gov.core_gov.GJaxbAddNode parameters)*
	 */
	public GJaxbAddNodeResponse addNode(GJaxbAddNode parameters) {
		LOG.info("Executing operation addNode");
		System.out.println(parameters);
		GJaxbAddNodeResponse _return = null;
		return _return;
	}

	/* (non-Javadoc)
	 * @see fr.weltavo.emac.gov.core_gov.CoreGov#updateEdge( fr.belmerix.gind.gov.core_gov.GJaxbUpdateEdge parameters)*
	 */
	public GJaxbUpdateEdgeResponse updateEdge(GJaxbUpdateEdge parameters) {
		LOG.info("Executing operation updateEdge");
		System.out.println(parameters);
		GJaxbUpdateEdgeResponse _return = null;
		return _return;
	}

	/* (non-Javadoc)
	 * @see fr.weltavo.emac.gov.core_gov.CoreGov#updateNode( fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode parameters)*
	 */
	public GJaxbUpdateNodeResponse updateNode(GJaxbUpdateNode parameters) {
		LOG.info("Executing operation updateNode");
		System.out.println(parameters);
		GJaxbUpdateNodeResponse _return = null;
		return _return;
	}

	/* (non-Javadoc)
	 * @see fr.weltavo.emac.gov.core_gov.CoreGov#removeEdge( fr.belmerix.gind.gov.core_gov.GJaxbRemoveEdge parameters)*
	 */
	public GJaxbRemoveEdgeResponse removeEdge(GJaxbRemoveEdge parameters) {
		LOG.info("Executing operation removeEdge");
		System.out.println(parameters);
		GJaxbRemoveEdgeResponse _return = null;
		return _return;
	}

	/* (non-Javadoc)
	 * @see fr.weltavo.emac.gov.core_gov.CoreGov#removeNode( fr.belmerix.gind.gov.core_gov.GJaxbRemoveNode parameters)*
	 */
	public GJaxbRemoveNodeResponse removeNode(GJaxbRemoveNode parameters) {
		LOG.info("Executing operation removeNode");
		System.out.println(parameters);
		GJaxbRemoveNodeResponse _return = null;
		return _return;
	}

	/* (non-Javadoc)
	 * @see fr.weltavo.emac.gov.core_gov.CoreGov#addEdge( fr.belmerix.gind.gov.core_gov.GJaxbAddEdge parameters)*
	 */
	public GJaxbAddEdgeResponse addEdge(GJaxbAddEdge parameters) {
		LOG.info("Executing operation addEdge");
		System.out.println(parameters);
		GJaxbAddEdgeResponse _return = null;
		return _return;
	}

	/* (non-Javadoc)
	 * @see fr.weltavo.emac.gov.core_gov.CoreGov#getEdge( fr.belmerix.gind.gov.core_gov.GJaxbGetEdge parameters)*
	 */
	public GJaxbGetEdgeResponse getEdge(GJaxbGetEdge parameters) {
		LOG.info("Executing operation getEdge");
		System.out.println(parameters);
		GJaxbGetEdgeResponse _return = null;
		return _return;
	}

	/* (non-Javadoc)
	 * @see fr.weltavo.emac.gov.core_gov.CoreGov#getNode( fr.belmerix.gind.gov.core_gov.GJaxbGetNode parameters)*
	 */
	public GJaxbGetNodeResponse getNode(GJaxbGetNode parameters) {
		// This getNode is a service operation taking a GJaxbGetNode request and is unrelated to
		// the node accessors of the response classes; it follows the same log, print and null
		// pattern as the other operations.
		LOG.info("Executing operation getNode");
		System.out.println(parameters);
		GJaxbGetNodeResponse _return = null;
		return _return;
	}

}
