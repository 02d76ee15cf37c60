/*
 * Routes incoming model change events (node and edge add, update and remove, plus model publish
 * and unpublish) to an interpreter chosen by the element's type, falling back to a default
 * interpreter. The constructor builds a models-governance client and a core-governance client and
 * hands both, with the shared context map, to the default interpreter and to every concept
 * interpreter found through ServiceLoader. Before node and edge adds are dispatched, a query to
 * the core governance service checks whether the element already exists, and an add that matches
 * an existing element becomes an update carrying the stored id. Publishing a model replays its
 * nodes and then its edges as adds, and unpublishing replays them as removes.
 */
package fr.belmerix.gind.io.interpretation.engine.interpretor;

import fr.belmerix.gind.eventtype.GJaxbAddEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbPublishModelEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbUnpublishModelEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateNodeEvent;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.models_gov.ModelsGov;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InterpretationManager {

	private static Logger LOG = LoggerFactory.getLogger(InterpretationManager.class);
	
	/**
	 * Map given at construction and passed to the default interpreter and to each concept
	 * interpreter through setContext.
	 */
	private Map<String, Object> context = null;
	private ModelsGov modelsClient = null;
	private CoreGov coreClient = null;
	private DefaultInterpretor defaultInterpretor = null;
	/**
	 * Created once with the instance; initConceptInterpretors calls reload on it, which clears its
	 * provider cache so iterating it instantiates the providers again.
	 */
	private ServiceLoader<AbstractConceptInterpretor> conceptInterpretorsLoader = ServiceLoader
			.load(AbstractConceptInterpretor.class);
	/**
	 * Concept interpreters keyed by the QName each returns from getConcept. If two providers
	 * report the same concept, the one iterated later replaces the earlier one.
	 */
	private Map<QName, AbstractConceptInterpretor> conceptInterpretors = new HashMap<QName, AbstractConceptInterpretor>();

	/**
	 * Both clients must be assigned before initConceptInterpretors runs, because that method hands
	 * them to every interpreter.
	 */
	public InterpretationManager(String governanceAddress, Map<String, Object> context) throws Exception {
		super();
		this.context = context;

		// initializing clients
		// the interpretors publish with the older models contract (publishModel), served at gov_models
		modelsClient = LocalRegistry.getInstance().findWSImplementation(ModelsGov.class);
		// A locally registered ModelsGov implementation takes precedence, and a remote client is
		// built only when none is registered.
		if (modelsClient == null) {
			modelsClient = new ModelsGovClient(governanceAddress.replaceFirst("(?<!/)/gov(?=/|$)", "/gov_models"));
		}
		// Like the models client above, the "/gov" path segment of the address is replaced, so
		// ".../gov" becomes ".../GovCore". A null address fails here with an exception.
		coreClient = CoreGovClient.createClient(governanceAddress.replaceFirst("(?<!/)/gov(?=/|$)", "/GovCore"));

		// initializing concept interpretors
		defaultInterpretor = new DefaultInterpretor();
		defaultInterpretor.setContext(context);

		initConceptInterpretors();
	}

	/**
	 * Rebuilds the concept map from scratch each time it is called. Each provider receives its
	 * clients and context before it is registered.
	 */
	private void initConceptInterpretors() throws Exception {
		// set clients to default interpretor
		defaultInterpretor.setCoreClient(coreClient);
		defaultInterpretor.setModelsClient(modelsClient);

		// set client to concept interpretors
		conceptInterpretors.clear();
		conceptInterpretorsLoader.reload();
		Iterator<AbstractConceptInterpretor> conceptInterpretorsIterator = conceptInterpretorsLoader.iterator();
		while (conceptInterpretorsIterator.hasNext()) {
			AbstractConceptInterpretor conceptInterpretor = conceptInterpretorsIterator.next();
			conceptInterpretor.setCoreClient(coreClient);
			conceptInterpretor.setModelsClient(modelsClient);
			conceptInterpretor.setContext(context);

			conceptInterpretors.put(conceptInterpretor.getConcept(), conceptInterpretor);
		}
	}

	/**
	 * Each branch group tests the payload independently. A payload of a type that none of them
	 * matches is ignored without an error.
	 */
	public void interpret(AbstractJaxbObject payload, Map<QName, String> eventContext) throws Exception {

		// managing node events
		GJaxbNode node = null;
		if (payload instanceof GJaxbAddNodeEvent) {
			node = ((GJaxbAddNodeEvent) payload).getNode();
			addNodeEvent(node, ((GJaxbAddNodeEvent) payload).getParentNodeId(),
					((GJaxbAddNodeEvent) payload).getCollaborationName(),
					((GJaxbAddNodeEvent) payload).getKnowledgeSpaceName(), eventContext);
		} else if (payload instanceof GJaxbUpdateNodeEvent) {
			node = ((GJaxbUpdateNodeEvent) payload).getNode();
			updateNodeEvent(node, ((GJaxbUpdateNodeEvent) payload).getParentNodeId(),
					((GJaxbUpdateNodeEvent) payload).getCollaborationName(),
					((GJaxbUpdateNodeEvent) payload).getKnowledgeSpaceName(), eventContext);
		} else if (payload instanceof GJaxbRemoveNodeEvent) {
			node = ((GJaxbRemoveNodeEvent) payload).getNode();
			removeNodeEvent(node, ((GJaxbRemoveNodeEvent) payload).getCollaborationName(),
					((GJaxbRemoveNodeEvent) payload).getKnowledgeSpaceName(), eventContext);
		}

		// managing edge events
		GJaxbEdge edge = null;
		if (payload instanceof GJaxbAddEdgeEvent) {
			edge = ((GJaxbAddEdgeEvent) payload).getEdge();
			addEdgeEvent(edge, ((GJaxbAddEdgeEvent) payload).getSourceNodeId(),
					((GJaxbAddEdgeEvent) payload).getTargetNodeId(),
					((GJaxbAddEdgeEvent) payload).getCollaborationName(),
					((GJaxbAddEdgeEvent) payload).getKnowledgeSpaceName(), eventContext);
		} else if (payload instanceof GJaxbUpdateEdgeEvent) {
			edge = ((GJaxbUpdateEdgeEvent) payload).getEdge();
			updateEdgeEvent(edge, ((GJaxbUpdateEdgeEvent) payload).getSourceNodeId(),
					((GJaxbUpdateEdgeEvent) payload).getTargetNodeId(),
					((GJaxbUpdateEdgeEvent) payload).getCollaborationName(),
					((GJaxbUpdateEdgeEvent) payload).getKnowledgeSpaceName(), eventContext);
		} else if (payload instanceof GJaxbRemoveEdgeEvent) {
			edge = ((GJaxbRemoveEdgeEvent) payload).getEdge();
			removeEdgeEvent(edge, ((GJaxbRemoveEdgeEvent) payload).getCollaborationName(),
					((GJaxbRemoveEdgeEvent) payload).getKnowledgeSpaceName(), eventContext);
		}

		// manage publish model
		if (payload instanceof GJaxbPublishModelEvent) {
			GJaxbPublishModelEvent.Model model = null;

			model = ((GJaxbPublishModelEvent) payload).getModel();

			// Nodes are replayed before edges. Each node is detached from its parent object, and
			// the parent is passed only as the id carried by the event entry.
			for (GJaxbPublishModelEvent.Model.Nodes nodesInModel : model.getNodes()) {
				GJaxbNode nodeInModel = nodesInModel.getNode();
				nodeInModel.setParentNode(null);
				// Status is defaulted here as well because addNodeEvent fills it in only for new
				// nodes, not for nodes that resolve to an existing one and are routed to an
				// update.
				if (nodeInModel.getStatus().isEmpty()) {
					nodeInModel.getStatus().add(GJaxbStatusType.ACTIVE);
				}
				addNodeEvent(nodeInModel, nodesInModel.getParentNodeId(),
						((GJaxbPublishModelEvent) payload).getCollaborationName(),
						((GJaxbPublishModelEvent) payload).getKnowledgeSpaceName(), eventContext);
			}

			for (GJaxbPublishModelEvent.Model.Edges edgesInModel : model.getEdges()) {
				GJaxbEdge edgeInModel = edgesInModel.getEdge();
				addEdgeEvent(edgeInModel, edgesInModel.getSourceNodeId(), edgesInModel.getTargetNodeId(),
						((GJaxbPublishModelEvent) payload).getCollaborationName(),
						((GJaxbPublishModelEvent) payload).getKnowledgeSpaceName(), eventContext);
			}
		}

		// manage unpublish model
		if (payload instanceof GJaxbUnpublishModelEvent) {
			GJaxbUnpublishModelEvent.Model model = null;
			model = ((GJaxbUnpublishModelEvent) payload).getModel();

			// Unpublish passes each node and edge to the remove path with no parent or endpoint
			// ids. The remove paths resolve node ids by lookup but send edges on with whatever id
			// they already carry.
			for (GJaxbUnpublishModelEvent.Model.Nodes nodesInModel : model.getNodes()) {
				GJaxbNode nodeInModel = nodesInModel.getNode();
				removeNodeEvent(nodeInModel, ((GJaxbUnpublishModelEvent) payload).getCollaborationName(),
						((GJaxbUnpublishModelEvent) payload).getKnowledgeSpaceName(), eventContext);
			}

			for (GJaxbUnpublishModelEvent.Model.Edges edgesInModel : model.getEdges()) {
				GJaxbEdge edgeInModel = edgesInModel.getEdge();
				removeEdgeEvent(edgeInModel, ((GJaxbUnpublishModelEvent) payload).getCollaborationName(),
						((GJaxbUnpublishModelEvent) payload).getKnowledgeSpaceName(), eventContext);
			}
		}
	}

	/**
	 * No existence lookup is made. The concept interpreter registered for the edge type is used
	 * only when it also reports isAbleToInterpret as true for this edge, and the default
	 * interpreter handles every other case.
	 */
	private void removeEdgeEvent(GJaxbEdge edge, String collaborationName, String knowledgeSpaceName,
			Map<QName, String> eventContext) throws Exception {
		if (conceptInterpretors.get(edge.getType()) != null
				&& conceptInterpretors.get(edge.getType()).isAbleToInterpret(edge)) {
			conceptInterpretors.get(edge.getType()).removeEdge(edge, collaborationName, knowledgeSpaceName,
					eventContext);
		} else {
			defaultInterpretor.removeEdge(edge, collaborationName, knowledgeSpaceName, eventContext);
		}
	}

	/**
	 * Follows the same dispatch rule as removeEdgeEvent and passes the edge to updateEdge without
	 * resolving its id.
	 */
	private void updateEdgeEvent(GJaxbEdge edge, String sourceNodeId, String targetNodeId, String collaborationName,
			String knowledgeSpaceName, Map<QName, String> eventContext) throws Exception {
		if (conceptInterpretors.get(edge.getType()) != null
				&& conceptInterpretors.get(edge.getType()).isAbleToInterpret(edge)) {
			conceptInterpretors.get(edge.getType()).updateEdge(edge, sourceNodeId, targetNodeId, collaborationName,
					knowledgeSpaceName, eventContext);
		} else {
			defaultInterpretor.updateEdge(edge, sourceNodeId, targetNodeId, collaborationName, knowledgeSpaceName,
					eventContext);
		}
	}

	/**
	 * Works as an upsert. When no stored edge matches the type, source and target, the edge gets a
	 * fresh "ie_edge_" plus random UUID id and goes to addEdge. When one matches, the edge takes
	 * the stored id and goes to updateEdge. The lookup throws when several edges match.
	 */
	private void addEdgeEvent(GJaxbEdge edge, String sourceNodeId, String targetNodeId, String collaborationName,
			String knowledgeSpaceName, Map<QName, String> eventContext) throws Exception {
		GJaxbEdge existingEdge = alreadyExist(edge, sourceNodeId, targetNodeId, collaborationName, knowledgeSpaceName);

		if (existingEdge == null) {
			edge.setId("ie_edge_" + UUID.randomUUID());
			if (conceptInterpretors.get(edge.getType()) != null
					&& conceptInterpretors.get(edge.getType()).isAbleToInterpret(edge)) {
				conceptInterpretors.get(edge.getType()).addEdge(edge, sourceNodeId, targetNodeId, collaborationName,
						knowledgeSpaceName, eventContext);
			} else {
				defaultInterpretor.addEdge(edge, sourceNodeId, targetNodeId, collaborationName, knowledgeSpaceName,
						eventContext);
			}
		} else {
			edge.setId(existingEdge.getId());
			if (conceptInterpretors.get(edge.getType()) != null
					&& conceptInterpretors.get(edge.getType()).isAbleToInterpret(edge)) {
				conceptInterpretors.get(edge.getType()).updateEdge(edge, sourceNodeId, targetNodeId, collaborationName,
						knowledgeSpaceName, eventContext);
			} else {
				defaultInterpretor.updateEdge(edge, sourceNodeId, targetNodeId, collaborationName, knowledgeSpaceName,
						eventContext);
			}
		}
	}

	/**
	 * When the lookup finds a stored node, the incoming node takes its id. When nothing matches,
	 * removal is still dispatched with the id the node already had, which may be null.
	 */
	private void removeNodeEvent(GJaxbNode node, String collaborationName, String knowledgeSpaceName,
			Map<QName, String> eventContext) throws Exception {

		GJaxbNode existingNode = alreadyExist(node, collaborationName, knowledgeSpaceName);
		LOG.debug("find existing node: "+existingNode);
		if (existingNode != null) {
			node.setId(existingNode.getId());
		}

		if (conceptInterpretors.get(node.getType()) != null
				&& conceptInterpretors.get(node.getType()).isAbleToInterpret(node)) {
			conceptInterpretors.get(node.getType()).removeNode(node, collaborationName, knowledgeSpaceName,
					eventContext);
		} else {
			defaultInterpretor.removeNode(node, collaborationName, knowledgeSpaceName, eventContext);
		}
	}

	/**
	 * Resolves the id the same way as removeNodeEvent, then defaults an empty status to ACTIVE
	 * before dispatching to updateNode.
	 */
	private void updateNodeEvent(GJaxbNode node, String parentNodeId, String collaborationName,
			String knowledgeSpaceName, Map<QName, String> eventContext) throws Exception {

		GJaxbNode existingNode = alreadyExist(node, collaborationName, knowledgeSpaceName);
		LOG.debug("find existing node: "+existingNode);
		if (existingNode != null) {
			node.setId(existingNode.getId());
		}

		if (node.getStatus().isEmpty()) {
			node.getStatus().add(GJaxbStatusType.ACTIVE);
		}

		if (conceptInterpretors.get(node.getType()) != null
				&& conceptInterpretors.get(node.getType()).isAbleToInterpret(node)) {
			conceptInterpretors.get(node.getType()).updateNode(node, parentNodeId, collaborationName,
					knowledgeSpaceName, eventContext);
			LOG.debug("node updated with specific interpret");
		} else {
			defaultInterpretor.updateNode(node, parentNodeId, collaborationName, knowledgeSpaceName, eventContext);
			LOG.debug("node updated with generic interpret");
		}
	}

	/**
	 * A node that already carries a non-blank id is returned unchanged by alreadyExist, so an add
	 * with a preset id always takes the update branch with that same id.
	 */
	private void addNodeEvent(GJaxbNode node, String parentNodeId, String collaborationName, String knowledgeSpaceName,
			Map<QName, String> eventContext) throws Exception {

		GJaxbNode existingNode = alreadyExist(node, collaborationName, knowledgeSpaceName);

		if (existingNode == null) {
			// Only genuinely new nodes get a generated id, "ie_node_" followed by a random UUID.
			node.setId("ie_node_" + UUID.randomUUID());
			if (node.getStatus().isEmpty()) {
				node.getStatus().add(GJaxbStatusType.ACTIVE);
			}

			if (conceptInterpretors.get(node.getType()) != null
					&& conceptInterpretors.get(node.getType()).isAbleToInterpret(node)) {
				conceptInterpretors.get(node.getType()).addNode(node, parentNodeId, collaborationName,
						knowledgeSpaceName, eventContext);
			} else {
				defaultInterpretor.addNode(node, parentNodeId, collaborationName, knowledgeSpaceName, eventContext);
			}
		} else {
			node.setId(existingNode.getId());
			if (conceptInterpretors.get(node.getType()) != null
					&& conceptInterpretors.get(node.getType()).isAbleToInterpret(node)) {
				conceptInterpretors.get(node.getType()).updateNode(node, parentNodeId, collaborationName,
						knowledgeSpaceName, eventContext);
			} else {
				defaultInterpretor.updateNode(node, parentNodeId, collaborationName, knowledgeSpaceName, eventContext);
			}
		}
	}

	// escapes a value for use inside a single-quoted query string literal
	private static String escapeQueryValue(Object value) {
		// A null value yields null, which the string concatenation in the queries renders as the
		// text "null".
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped, so the backslash added in front of
		// each quote is not doubled again. For example, a\b becomes a\\b, and it's becomes it\'s.
		return value.toString().replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Resolves an incoming node to a stored one. A non-blank id, after trimming, counts as already
	 * resolved. Otherwise it queries ACTIVE nodes whose type and property_name equal the node's
	 * type and name, and returns the first candidate that passes the location checks, or null.
	 */
	private GJaxbNode alreadyExist(GJaxbNode node, String collaborationName, String knownledgeName) throws Exception {
		if (node.getId() != null && node.getId().trim().length() > 0)
			return node;
		
		GJaxbQuery request = new GJaxbQuery();

		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knownledgeName);
		request.setQuery("match (n:ACTIVE {type: '" + escapeQueryValue(node.getType()) + "', property_name: '"
				+ escapeQueryValue(GenericModelHelper.getName(node)) + "'}) return n");

		GJaxbQueryResponse response = coreClient.query(request);
		// A response with no single result or no generic model counts as no match.
		if (response.getSingle() != null && response.getSingle().getGenericModel() != null) {
			GJaxbGenericModel model = response.getSingle().getGenericModel();

			// Candidates are checked in the order the response lists them. A candidate that fails
			// a location comparison is skipped, and the next one is tried.
			for (GJaxbNode nodeInBdd : model.getNode()) {
				// when both nodes are geolocated, the locations must match as well
				if (nodeInBdd.getGeoLocalisation() != null && node.getGeoLocalisation() != null) {
					if (nodeInBdd.getGeoLocalisation().getPoint() != null
							&& node.getGeoLocalisation().getPoint() != null) {
						GJaxbNode.GeoLocalisation.Point point1 = nodeInBdd.getGeoLocalisation().getPoint();
						GJaxbNode.GeoLocalisation.Point point2 = node.getGeoLocalisation().getPoint();
						// simple equality comparison
						if (point1.getLatitude() == point2.getLatitude()
								&& point1.getLongitude() == point2.getLongitude()
								&& point1.getAltitude() == point2.getAltitude()) {
							return nodeInBdd;
						}
					} else if (nodeInBdd.getGeoLocalisation().getPredefinedShape() != null
							&& node.getGeoLocalisation().getPredefinedShape() != null) {
						GJaxbNode.GeoLocalisation.PredefinedShape point1 = nodeInBdd.getGeoLocalisation()
								.getPredefinedShape();
						GJaxbNode.GeoLocalisation.PredefinedShape point2 = node.getGeoLocalisation()
								.getPredefinedShape();
						// simple equality comparison
						if (point1.getLatitude() == point2.getLatitude()
								&& point1.getLongitude() == point2.getLongitude()
								&& point1.getAltitude() == point2.getAltitude()) {
							return nodeInBdd;
						}
					} else if (nodeInBdd.getGeoLocalisation().getPolyline() != null
							&& node.getGeoLocalisation().getPolyline() != null) {
						List<GJaxbNode.GeoLocalisation.Polyline.Point> points1 = nodeInBdd.getGeoLocalisation()
								.getPolyline().getPoint();
						List<GJaxbNode.GeoLocalisation.Polyline.Point> points2 = node.getGeoLocalisation().getPolyline()
								.getPoint();
						// simple point by point equality comparison
						int indice = 0;
						// Point lists of different lengths never match. For lists of equal length,
						// the loop stops at the first differing point. With three points each and
						// a mismatch at the second point, found turns false and the loop breaks at
						// the third.
						boolean found = points1.size() == points2.size();
						for (GJaxbNode.GeoLocalisation.Polyline.Point point1 : points1) {
							if (!found) {
								break;
							}
							// The loop only reaches this indexing while found is still true, which
							// requires equal sizes, so points2 always has an element at indice.
							GJaxbNode.GeoLocalisation.Polyline.Point point2 = points2.get(indice);
							if (point1.getLatitude() != point2.getLatitude()
									|| point1.getLongitude() != point2.getLongitude()
									|| point1.getAltitude() != point2.getAltitude()) {
								found = false;
							}
							indice++;
						}
						if (found) {
							return nodeInBdd;
						}
					} else if (nodeInBdd.getGeoLocalisation().getArea() != null
							&& node.getGeoLocalisation().getArea() != null) {
						List<GJaxbNode.GeoLocalisation.Area.Point> points1 = nodeInBdd.getGeoLocalisation().getArea()
								.getPoint();
						List<GJaxbNode.GeoLocalisation.Area.Point> points2 = node.getGeoLocalisation().getArea()
								.getPoint();
						// simple point by point equality comparison
						int indice = 0;
						// Area points use the same length check and point-by-point comparison as
						// polylines.
						boolean found = points1.size() == points2.size();
						for (GJaxbNode.GeoLocalisation.Area.Point point1 : points1) {
							if (!found) {
								break;
							}
							GJaxbNode.GeoLocalisation.Area.Point point2 = points2.get(indice);
							if (point1.getLatitude() != point2.getLatitude()
									|| point1.getLongitude() != point2.getLongitude()
									|| point1.getAltitude() != point2.getAltitude()) {
								found = false;
							}
							indice++;
						}
						if (found) {
							return nodeInBdd;
						}
					} else {
						// Both nodes are geolocated but share no shape kind (point, predefined
						// shape, polyline or area), so the candidate is accepted without comparing
						// coordinates.
						return nodeInBdd;
					}
				} else {
					// When either side has no geolocation, the type and name match alone is
					// enough.
					return nodeInBdd;
				}
			}
		}
		return null;
	}

	/**
	 * Unlike the node lookup, this always queries, even when the edge already has an id. It
	 * matches on type, source and target with no status label. Zero matches yield null, one match
	 * yields that edge, and more than one throws.
	 */
	private GJaxbEdge alreadyExist(GJaxbEdge edge, String sourceNodeId, String targetNodeId, String collaborationName,
			String knownledgeName) throws Exception {
		GJaxbQuery request = new GJaxbQuery();

		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knownledgeName);
		request.setQuery("match (e {type: '" + escapeQueryValue(edge.getType()) + "', source: '"
				+ escapeQueryValue(sourceNodeId) + "', target : '" + escapeQueryValue(targetNodeId)
				+ "' }) return e");

		GJaxbQueryResponse response = coreClient.query(request);
		if (response.getSingle() != null && response.getSingle().getGenericModel() != null) {
			GJaxbGenericModel model = response.getSingle().getGenericModel();
			// Refusing several matches keeps the caller from picking one of several stored edges
			// for the same type, source and target.
			if (model.getEdge().size() > 1) {
				throw new Exception("Several existing edges found!!!");
			}
			if (model.getEdge().isEmpty()) {
				return null;
			}
			return model.getEdge().get(0);
		}
		return null;
	}
}
