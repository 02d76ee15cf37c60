/*
 * Decides whether a collaborative process model is a basic workflow, meaning no sequence flow
 * carries a condition and no cycle exists. isBasicWorkflow can first clean a clone by dropping
 * Potentiality nodes, nodes without edges and duplicates, then runs both checks. Cycle detection
 * works on an id-and-type copy and repeatedly removes nodes with no outgoing edge. If a round
 * removes none while nodes remain, a cycle exists.
 */
package fr.belmerix.gind.rio.process;

import fr.belmerix.gind.commons.utils.list.ListUtil;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.rio.PluginCollaborativeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.namespace.QName;

public class ProcessModelHelper {

	/**
	 * Convenience form that always cleans; cleaning works on a clone, so the caller's model is
	 * left unchanged.
	 */
	public static boolean isBasicWorkflow(GJaxbGenericModel process) throws Exception {
		return isBasicWorkflow(process, true);
	}

	public static boolean isBasicWorkflow(GJaxbGenericModel process, boolean clean) throws Exception {
		if (clean) {
			process = deleteImplementationRisksInProcess(process, true);
		}

		// conditional expressions and loops are forbidden.
		if (containsConditionalExpression(process) || containsLoop(process)) {
			return false;
		}

		return true;
	}

	/**
	 * With clone false the given model is edited in place and returned; with true the caller's
	 * model is untouched.
	 */
	public static GJaxbGenericModel deleteImplementationRisksInProcess(GJaxbGenericModel process, boolean clone) throws Exception {
		if (clone) {
			process = GenericModelHelper.cloneGenericModel(process);
		}

		GenericModelManager man = new GenericModelManager(process);

		// delete "potentiality" nodes !
		for (GJaxbNode n : man.getNodesByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Potentiality"))) {
			process.getNode().remove(n);
		}

		// delete the node without edges !
		List<GJaxbNode> nodesToRemove = new ArrayList<>();
		// Nodes are collected first and removed afterwards, because removing from
		// process.getNode() while iterating it would disturb the loop.
		for (GJaxbNode node : process.getNode()) {
			List<GJaxbEdge> edges = man.findEdgesOfNode(node);
			if (edges.size() == 0) {
				nodesToRemove.add(node);
			}
		}

		for (GJaxbNode node : nodesToRemove) {
			process.getNode().remove(node);
		}

		// Node and edge lists are refilled in place from ListUtil.deleteDuplicate's results, so
		// the model keeps its own list objects.
		List<GJaxbNode> cleanNodes = ListUtil.deleteDuplicate(process.getNode());
		List<GJaxbEdge> cleanEdges = ListUtil.deleteDuplicate(process.getEdge());
		process.getNode().clear();
		process.getNode().addAll(cleanNodes);
		process.getEdge().clear();
		process.getEdge().addAll(cleanEdges);

		return process;
	}

	public static boolean containsConditionalExpression(GJaxbGenericModel process) throws Exception {
		GenericModelManager man = new GenericModelManager(process);
		List<GJaxbEdge> edges = man.getEdgesByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Sequence_Flow"));

		for (GJaxbEdge edge : edges) {
			GJaxbProperty conditionProp = GenericModelHelper.findProperty("conditionExpression", edge.getProperty());
			// Only Sequence_Flow edges are checked; a missing, null, empty or whitespace-only
			// conditionExpression counts as no condition.
			if (conditionProp != null && conditionProp.getValue() != null && !conditionProp.getValue().isBlank())
				return true;
		}
		return false;
	}

	public static boolean containsLoop(GJaxbGenericModel process) throws Exception {
		// work on a lightweight copy of the structure
		GJaxbGenericModel clonedProcess = cloneStructureWithOnlyId(process);
		GenericModelManager man = new GenericModelManager(clonedProcess);

		// A copy-on-write list lets the scan below remove leaves while iterating it, since each
		// for-each walks a snapshot.
		CopyOnWriteArrayList<GJaxbNode> nodes = new CopyOnWriteArrayList<>(clonedProcess.getNode());
		// Empty is never a loop !
		if (nodes.isEmpty()) {
			return false;
		}

		while (nodes.size() > 0) {
			List<GJaxbNode> leafsFound = new ArrayList<>();

			// search 'leaf' nodes = node without output edges
			for (GJaxbNode currentNode : nodes) {
				List<GJaxbEdge> outputEdges = man.findOutputEdgesOfNode(currentNode);
				if (outputEdges.size() == 0) {
					GJaxbNode leafNode = currentNode;
					leafsFound.add(leafNode);
					nodes.remove(leafNode);
				}
			}

			// remove 'leaf' nodes
			for (GJaxbNode leafNode : leafsFound) {
				List<GJaxbEdge> inputEdges = man.findInputEdgesOfNode(leafNode);
				for (GJaxbEdge e : inputEdges) {
					clonedProcess.getEdge().remove(e);
				}
			}

			// If no leaf is found, stop searching
			if (leafsFound.size() == 0) {
				return true;
			}

			// else continue to find leafs
		}
		// Reached only when repeated leaf removal empties the node list without hitting the early
		// return: no loop.
		return false;
	}

	public static GJaxbGenericModel cloneStructureWithOnlyId(GJaxbGenericModel process) throws Exception {
		GJaxbGenericModel cloned = new GJaxbGenericModel();
		process.getNode().forEach(n -> {
			GJaxbNode cn = new GJaxbNode();
			cn.setId(n.getId());
			cn.setType(n.getType());
			cloned.getNode().add(cn);
		});
		process.getEdge().forEach(e -> {
			GJaxbEdge ce = new GJaxbEdge();
			ce.setId(e.getId());
			ce.setType(e.getType());
			// Endpoints are new node objects holding only the id, not the cloned nodes themselves.
			ce.setSource(new GJaxbNode());
			ce.getSource().setId(e.getSource().getId());
			ce.setTarget(new GJaxbNode());
			ce.getTarget().setId(e.getTarget().getId());
			cloned.getEdge().add(ce);
		});
		return cloned;
	}
}
