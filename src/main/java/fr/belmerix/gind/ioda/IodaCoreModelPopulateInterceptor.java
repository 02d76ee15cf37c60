package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.namespace.QName;

/**
 * The populate interceptor of the IODA modelers on the core model: before a model is published
 * into governance it gets its cached concepts (nodes and edges that the modelers derive from what
 * the user drew, with ids starting "cached_"), so that the other modelers of the knowledge space
 * find them. The domain interceptors add theirs in addCachedConcepts and remove them from the core
 * in actionAfterDelete.
 */
public class IodaCoreModelPopulateInterceptor implements ModelsResource.PopulateInterceptor {

	public static final String CORE_NAMESPACE = "http://fr.belmerix.gind/core-model";

	protected Configuration conf = null;

	public IodaCoreModelPopulateInterceptor() {
	}

	public IodaCoreModelPopulateInterceptor(Configuration conf) {
		this.conf = conf;
	}

	@Override
	public QName usedForMetaModel() {
		return new QName(CORE_NAMESPACE, "Core");
	}

	@Override
	public Map<String, Object> modifyBeforePopulate(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbGenericModel model, GJaxbEffectiveMetaModel metaModel) throws Exception {
		// the cached concepts are added to the model itself, which is then published
		addCachedConcepts(model);
		return new HashMap<String, Object>();
	}

	@Override
	public GJaxbGenericModel modifyAfterExtracting(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbGenericModel genericModel, GJaxbEffectiveMetaModel metaModel) throws Exception {
		return genericModel;
	}

	@Override
	public void actionAfterDelete(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbNode node) throws Exception {
		// the core model caches nothing of its own: the node's edges go with it
	}

	/**
	 * Adds the cached concepts to the model and gives it back; the core model adds none.
	 */
	protected GJaxbGenericModel addCachedConcepts(GJaxbGenericModel model) throws Exception {
		return model;
	}

	/**
	 * The cached objective of a node is near what the node is near: for each "Near" edge of the
	 * model that links the node, a cached "Near" edge links its objective to the other end.
	 */
	public static void addNearRelationToCachedObjective(GJaxbGenericModel model, GJaxbNode node, GJaxbNode cachedObjective) {
		QName near = new QName(CORE_NAMESPACE, "Near");
		List<GJaxbEdge> cachedEdges = new ArrayList<GJaxbEdge>();
		for (GJaxbEdge edge : model.getEdge()) {
			if (near.equals(edge.getType()) && edge.getSource() != null && edge.getTarget() != null) {
				GJaxbNode other = null;
				if (edge.getSource().getId().equals(node.getId())) {
					other = edge.getTarget();
				} else if (edge.getTarget().getId().equals(node.getId())) {
					other = edge.getSource();
				}
				if (other != null) {
					GJaxbEdge cachedEdge = new GJaxbEdge();
					cachedEdge.setId("cached_edge_" + cachedObjective.getId() + "_" + UUID.randomUUID());
					cachedEdge.setType(near);
					cachedEdge.getRole().add("near");
					cachedEdge.setSource(cachedObjective);
					cachedEdge.setTarget(other);
					cachedEdges.add(cachedEdge);
				}
			}
		}
		model.getEdge().addAll(cachedEdges);
	}
}
