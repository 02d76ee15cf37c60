package fr.belmerix.gind.workflow.generator;

import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.weltavo.emac.gov.core_gov.CoreGov;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The process extraction the merger (103) calls, until the deduction framework's helper (425,
 * not brought in yet) takes it in: its other helpers are not written here.
 */
public class ProcessDeductionHelper {

	/**
	 * The process a node identifies in a knowledge space: the process node when processId is
	 * given, else its start event; the process is every node of the process meta-model's types
	 * linked to it, directly or not, with the edges between them.
	 */
	public static GJaxbGenericModel extractProcess(CoreGov core, String processId, String startEventId, GJaxbEffectiveMetaModel processEffectiveMetaModel, String collaborationName,
			String knowledgeSpaceName) throws Exception {
		String types = processEffectiveMetaModel.getNode().stream().map(n -> "'" + String.valueOf(n.getType()).replace("\\", "\\\\").replace("'", "\\'") + "'")
				.collect(Collectors.joining(", "));
		GJaxbQuery query = new GJaxbQuery();
		query.setQuery("match (n) where any(l in labels(n) where l in [" + types + "]) optional match (n)-[r]->(m) where any(l in labels(m) where l in [" + types
				+ "]) return n, r, m");
		query.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		query.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		query.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		GJaxbQueryResponse response = core.query(query);
		GJaxbGenericModel all = response.getSingle() != null ? response.getSingle().getGenericModel() : new GJaxbGenericModel();

		String startId = processId != null ? processId : startEventId;
		if (GenericModelHelper.findNodeById(startId, all.getNode()) == null) {
			throw new Exception("No process found from node " + startId + " in " + collaborationName + "/" + knowledgeSpaceName);
		}
		Set<String> ids = new HashSet<String>();
		Deque<String> toVisit = new ArrayDeque<String>();
		toVisit.add(startId);
		while (!toVisit.isEmpty()) {
			String id = toVisit.pop();
			if (ids.add(id)) {
				for (GJaxbEdge edge : all.getEdge()) {
					if (id.equals(edge.getSource().getId())) {
						toVisit.add(edge.getTarget().getId());
					} else if (id.equals(edge.getTarget().getId())) {
						toVisit.add(edge.getSource().getId());
					}
				}
			}
		}
		GJaxbGenericModel process = new GJaxbGenericModel();
		for (GJaxbNode node : all.getNode()) {
			if (ids.contains(node.getId())) {
				process.getNode().add(node);
			}
		}
		for (GJaxbEdge edge : all.getEdge()) {
			if (ids.contains(edge.getSource().getId()) && ids.contains(edge.getTarget().getId())) {
				process.getEdge().add(edge);
			}
		}
		return process;
	}
}
