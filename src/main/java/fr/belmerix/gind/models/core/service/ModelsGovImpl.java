/*
 * Serves the older models SOAP contract by turning each request into calls on other services.
 * Publish, unpublish and extract are rebuilt as the sync requests of a wrapped newer models
 * service built on the same CoreGov, with the selected knowledge space copied into that service's
 * option type. Freeze and clone-from-status instead call CoreGov.updateNode once per node, using
 * the core selection type. Extraction and cloning build their query text from labels and values
 * quoted by label and literal. Every operation logs any exception and throws it again wrapped in
 * its own fault type, with the same message.
 */
package fr.belmerix.gind.models.core.service;

import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.gov.models_gov.GJaxbCloneModelFromStatus;
import fr.belmerix.gind.gov.models_gov.GJaxbCloneModelFromStatusResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractSyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbFreezeModel;
import fr.belmerix.gind.gov.models_gov.GJaxbFreezeModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishOptions;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishSyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishUnpublishResultType;
import fr.belmerix.gind.gov.models_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishModel;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishSyncModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.models_gov.CloneModelFromStatusFault;
import fr.weltavo.emac.gov.models_gov.ExtractModelFault;
import fr.weltavo.emac.gov.models_gov.FreezeModelFault;
import fr.weltavo.emac.gov.models_gov.ModelsGov;
import fr.weltavo.emac.gov.models_gov.PublishModelFault;
import fr.weltavo.emac.gov.models_gov.UnpublishModelFault;

import jakarta.jws.WebService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The older models contract on the core: publish, unpublish and extract go through the newer
 * models service on the same core; an extraction takes the nodes whose type is one of the
 * effective meta-model's concepts. Freezing gives a model's nodes the freeze status, cloning
 * from a status gives the nodes holding it the other status too.
 */
@WebService(serviceName = "models_gov", portName = "models_govSOAP", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", endpointInterface = "fr.weltavo.emac.gov.models_gov.ModelsGov")
public class ModelsGovImpl implements ModelsGov {

	private static final Logger LOG = LoggerFactory.getLogger(ModelsGovImpl.class.getName());

	private CoreGov coreGov = null;
	/**
	 * The newer models service that publish, unpublish and extract hand their work to; it shares
	 * the same core.
	 */
	private fr.belmerix.gind.gov.models.service.ModelsGovImpl models = null;

	public ModelsGovImpl(CoreGov coreGov) {
		this.coreGov = coreGov;
		this.models = new fr.belmerix.gind.gov.models.service.ModelsGovImpl(coreGov);
	}

	/**
	 * Copies the collaboration and knowledge names into the shared-options selection type. A null
	 * input gives null, so no selection is sent.
	 */
	private static fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace shared(GJaxbSelectedKnowledgeSpace selected) {
		if (selected == null) {
			return null;
		}
		fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace res = new fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace();
		res.setCollaborationName(selected.getCollaborationName());
		res.setKnowledgeName(selected.getKnowledgeName());
		return res;
	}

	/**
	 * The same copy as shared, but into the core selection type used by CoreGov requests.
	 */
	private static fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace core(GJaxbSelectedKnowledgeSpace selected) {
		if (selected == null) {
			return null;
		}
		fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace res = new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace();
		res.setCollaborationName(selected.getCollaborationName());
		res.setKnowledgeName(selected.getKnowledgeName());
		return res;
	}

	/**
	 * Wraps a label in backticks and doubles any backtick inside it: a`b becomes :`a``b`, ready to
	 * be appended to a node pattern.
	 */
	private static String label(String label) {
		return ":`" + label.replace("`", "``") + "`";
	}

	/**
	 * Wraps a string in single quotes. Backslashes are escaped first, so the backslashes added
	 * before quotes are not doubled again: it's becomes 'it\'s'.
	 */
	private static String literal(String value) {
		return "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'";
	}

	/**
	 * Nodes without status are published with the asked one (active when none is asked).
	 */
	@Override
	public GJaxbPublishModelResponse publishModel(GJaxbPublishModel parameters) throws PublishModelFault {
		try {
			for (GJaxbNode node : parameters.getGenericModel().getNode()) {
				// Only nodes with no status are touched, and these request nodes are changed in
				// place before they are sent on. For example, with no status asked, an empty node
				// gets ACTIVE, while a node already FREEZE keeps FREEZE.
				if (node.getStatus().isEmpty()) {
					node.getStatus().add(parameters.getStatus() != null ? parameters.getStatus() : GJaxbStatusType.ACTIVE);
				}
			}
			GJaxbPublishSyncModel publish = new GJaxbPublishSyncModel();
			publish.setAuthInfo(parameters.getAuthInfo());
			publish.setGenericModel(parameters.getGenericModel());
			publish.setSelectedKnowledgeSpace(shared(parameters.getSelectedKnowledgeSpace()));
			// Publish options are always created and carry the request's labels, even when that
			// list is empty.
			publish.setPublishOptions(new GJaxbPublishOptions());
			publish.getPublishOptions().getLabel().addAll(parameters.getLabel());
			GJaxbPublishUnpublishResultType result = models.publishSyncModel(publish);
			GJaxbPublishModelResponse res = new GJaxbPublishModelResponse();
			res.setNodesId(new GJaxbPublishModelResponse.NodesId());
			// Only the node and edge ids are copied back from the newer service's result.
			res.getNodesId().getId().addAll(result.getNodesId().getId());
			res.setEdgesId(new GJaxbPublishModelResponse.EdgesId());
			res.getEdgesId().getId().addAll(result.getEdgesId().getId());
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new PublishModelFault(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbUnpublishModelResponse unpublishModel(GJaxbUnpublishModel parameters) throws UnpublishModelFault {
		try {
			GJaxbUnpublishSyncModel unpublish = new GJaxbUnpublishSyncModel();
			unpublish.setAuthInfo(parameters.getAuthInfo());
			unpublish.setGenericModel(parameters.getGenericModel());
			unpublish.setSelectedKnowledgeSpace(shared(parameters.getSelectedKnowledgeSpace()));
			// Unpublish sends no status or labels; its result is mapped to ids the same way as in
			// publishModel.
			GJaxbPublishUnpublishResultType result = models.unpublishSyncModel(unpublish);
			GJaxbUnpublishModelResponse res = new GJaxbUnpublishModelResponse();
			res.setNodesId(new GJaxbUnpublishModelResponse.NodesId());
			res.getNodesId().getId().addAll(result.getNodesId().getId());
			res.setEdgesId(new GJaxbUnpublishModelResponse.EdgesId());
			res.getEdgesId().getId().addAll(result.getEdgesId().getId());
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new UnpublishModelFault(e.getMessage(), e);
		}
	}

	/**
	 * The knowledge space's nodes typed (or extending) one of the effective meta-model's concepts,
	 * having the asked status and labels, with the edges between them.
	 */
	@Override
	public GJaxbExtractModelResponse extractModel(GJaxbExtractModel parameters) throws ExtractModelFault {
		try {
			// The labels narrow both ends of the pattern. The collaboration and knowledge-space
			// labels are added as the fixed placeholder texts shown here, not as the selected
			// names.
			String labels = "";
			if (parameters.getSelectedKnowledgeSpace() != null) {
				if (parameters.getSelectedKnowledgeSpace().getCollaborationName() != null) {
					labels += label("${collaboration}");
				}
				if (parameters.getSelectedKnowledgeSpace().getKnowledgeName() != null) {
					labels += label("${knowledgeSpace}");
				}
			}
			for (String l : parameters.getLabel()) {
				labels += label(l);
			}
			// Each meta-model node type, in its string form, is quoted for the in-list. A
			// meta-model with no nodes gives [], so no node can match.
			String types = parameters.getEffectiveMetaModel().getNode().stream().map(n -> literal(String.valueOf(n.getType()))).collect(Collectors.joining(", "));
			// Example: with a knowledge name set, label Risk and types A and B, the query is match
			// (n:`${knowledgeSpace}`:`Risk`) where any(l in labels(n) where l in ['A', 'B'])
			// optional match (n)-[r]->(m:`${knowledgeSpace}`:`Risk`) ... return n, r, m. The
			// optional match keeps nodes that have no matching outgoing edge.
			String query = "match (n" + labels + ") where any(l in labels(n) where l in [" + types + "]) optional match (n)-[r]->(m" + labels
					+ ") where any(l in labels(m) where l in [" + types + "]) return n, r, m";
			GJaxbExtractSyncModel extract = new GJaxbExtractSyncModel();
			extract.setAuthInfo(parameters.getAuthInfo());
			extract.setExtractionQuery(new GJaxbExtractSyncModel.ExtractionQuery());
			extract.getExtractionQuery().setQuery(query);
			extract.setSelectedKnowledgeSpace(shared(parameters.getSelectedKnowledgeSpace()));
			// A null status adds no status to the extract request.
			if (parameters.getStatus() != null) {
				extract.getStatus().add(parameters.getStatus());
			}
			GJaxbExtractModelResponse res = new GJaxbExtractModelResponse();
			res.setGenericModel(models.extractSyncModel(extract).getGenericModel());
			return res;
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new ExtractModelFault(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbFreezeModelResponse freezeModel(GJaxbFreezeModel parameters) throws FreezeModelFault {
		try {
			for (GJaxbNode node : parameters.getGenericModel().getNode()) {
				// Clearing first means the node ends with FREEZE as its only status, both in the
				// request copy and in the update.
				node.getStatus().clear();
				node.getStatus().add(GJaxbStatusType.FREEZE);
				GJaxbUpdateNode update = new GJaxbUpdateNode();
				update.setAuthInfo(parameters.getAuthInfo());
				update.setNode(node);
				update.setStatus(GJaxbStatusType.FREEZE);
				update.setSelectedKnowledgeSpace(core(parameters.getSelectedKnowledgeSpace()));
				// There is one core call per node. An exception stops the loop, and nodes already
				// updated stay frozen.
				coreGov.updateNode(update);
			}
			return new GJaxbFreezeModelResponse();
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new FreezeModelFault(e.getMessage(), e);
		}
	}

	/**
	 * The nodes of the knowledge space having the in status (and the additional in labels) are
	 * given the out status and the additional out labels, keeping their in status.
	 */
	@Override
	public GJaxbCloneModelFromStatusResponse cloneModelFromStatus(GJaxbCloneModelFromStatus parameters) throws CloneModelFromStatusFault {
		try {
			// The in status goes into the pattern as its enum name, unquoted, followed by the
			// quoted additional in labels.
			String labels = ":" + parameters.getStatusIn().name();
			for (String l : parameters.getAdditionalInLabel()) {
				labels += label(l);
			}
			GJaxbQuery query = new GJaxbQuery();
			query.setQuery("match (n" + labels + ") return n");
			query.setSelectedKnowledgeSpace(core(parameters.getSelectedKnowledgeSpace()));
			GJaxbQueryResponse found = coreGov.query(query);
			List<GJaxbNode> nodes = new ArrayList<GJaxbNode>();
			// When there is no single result the list stays empty, so nothing is updated and an
			// empty response is still returned.
			if (found.getSingle() != null) {
				nodes.addAll(found.getSingle().getGenericModel().getNode());
			}
			for (GJaxbNode node : nodes) {
				// The out status is added only if it is missing, so the in status stays and no
				// duplicate appears.
				if (!node.getStatus().contains(parameters.getStatusOut())) {
					node.getStatus().add(parameters.getStatusOut());
				}
				GJaxbUpdateNode update = new GJaxbUpdateNode();
				update.setNode(node);
				update.setStatus(parameters.getStatusOut());
				// The additional out labels are sent with each node's update.
				update.getLabel().addAll(parameters.getAdditionalOutLabel());
				update.setSelectedKnowledgeSpace(core(parameters.getSelectedKnowledgeSpace()));
				coreGov.updateNode(update);
			}
			return new GJaxbCloneModelFromStatusResponse();
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new CloneModelFromStatusFault(e.getMessage(), e);
		}
	}
}
