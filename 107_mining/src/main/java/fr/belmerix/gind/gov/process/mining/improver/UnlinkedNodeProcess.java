/*
 * Reconnects tasks and end events that have neither incoming nor outgoing edges into the process
 * graph. couldBeImproved reports whether any such task exists. doImprove sorts the isolated tasks
 * and end events by start time and places each one by walking the graph from each start event in
 * turn. tryToPlaceNodeInProcess chooses the position recursively: before an end event, after a
 * node with no successor, or before the first node that starts later. End events are routed
 * towards the end of a branch.
 */
package fr.belmerix.gind.gov.process.mining.improver;

import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.ProcessDeductionHelper;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class UnlinkedNodeProcess extends AbstractProcessMiningImprover {
	public UnlinkedNodeProcess() throws Exception {
		super();
	}

	@Override
	public String getName() {
		return "unlinked nodes";
	}

	@Override
	public String getDescription() {
		return "Try to link unlinked nodes";
	}

	@Override
	public boolean couldBeImproved(GJaxbGenericModel originalProcess) throws Exception {
		GenericModelManager mm = new GenericModelManager(new GJaxbGenericModel[] { originalProcess });
		// Only task nodes count here, though doImprove also collects isolated end events.
		return originalProcess.getNode().stream()
				.filter(n -> cleanList(n.getRole()).contains("task") && mm.findInputEdgesOfNode(n).isEmpty()
						&& mm.findOutputEdgesOfNode(n).isEmpty())
				.count() != 0l;
	}

	@Override
	public void doImprove(GJaxbGenericModel clonedProcess) throws Exception {
		GenericModelManager clonedMM = new GenericModelManager(new GJaxbGenericModel[] { clonedProcess });

		List<GJaxbNode> unlinkedNodes = clonedProcess.getNode().stream()
				.filter(n -> (cleanList(n.getRole()).contains("task") || cleanList(n.getRole()).contains("endEvent"))
						&& clonedMM.findInputEdgesOfNode(n).isEmpty() && clonedMM.findOutputEdgesOfNode(n).isEmpty())
				.collect(Collectors.toList());

		// Sorts by start in ascending order; nodes without a start property come after all nodes
		// that have one. Start values must parse as LocalDateTime.
		Collections.sort(unlinkedNodes, new Comparator<GJaxbNode>() {

			@Override
			public int compare(GJaxbNode n1, GJaxbNode n2) {
				if (GenericModelHelper.findProperty("start", n2.getProperty()) == null) {
					return GenericModelHelper.findProperty("start", n1.getProperty()) == null ? 0 : -1;
				}
				if (GenericModelHelper.findProperty("start", n1.getProperty()) == null) {
					return 1;
				}
				String startN1St = GenericModelHelper.findProperty("start", n1.getProperty())
						.getValue();
				String startN2St = GenericModelHelper.findProperty("start", n2.getProperty())
						.getValue();

				LocalDateTime startN1 = LocalDateTime.parse(startN1St);
				LocalDateTime startN2 = LocalDateTime.parse(startN2St);

				return startN1.compareTo(startN2);
			}
		});

		List<GJaxbNode> startEvents = clonedMM.getNodesByRoles(new String[] { "startEvent" });

		// Nodes are placed one at a time in sorted order, and each one tries the start events
		// until one accepts it. A node that no start event accepts is removed from the list and
		// stays unlinked.
		while (!unlinkedNodes.isEmpty()) {
			boolean nodePlaced = false;
			GJaxbNode currentNodeToPlace = unlinkedNodes.remove(0);
			for (GJaxbNode startEvent : startEvents) {
				nodePlaced = tryToPlaceNodeInProcess(startEvent, currentNodeToPlace, clonedMM);
				if (nodePlaced) {
					break;
				}
			}
		}

	}

	/**
	 * Returns true once nodeToPlace has been inserted; false means no place was found from
	 * currentNode onwards.
	 */
	private boolean tryToPlaceNodeInProcess(GJaxbNode currentNode, GJaxbNode nodeToPlace,
			GenericModelManager clonedMM) {
		if (cleanList(currentNode.getRole()).contains("endEvent")) {
			// Place nodeToPlace before endEvent
			ProcessDeductionHelper.insertNodeBefore(nodeToPlace, currentNode, clonedMM);
			return true;
		}

		// An end event to place goes after the first node reached that has no successor. If no
		// node down this branch accepts it, the general rules below still apply.
		if (cleanList(nodeToPlace.getRole()).contains("endEvent")) {
			if (clonedMM.findOutputEdgesOfNode(currentNode).isEmpty()) {
				ProcessDeductionHelper.insertNodeAfter(nodeToPlace, currentNode, clonedMM);
				return true;
			}

			// try to place endEvent in next nodes
			for (GJaxbEdge followingEdge : clonedMM.findOutputEdgesOfNode(currentNode)) {
				if (tryToPlaceNodeInProcess(followingEdge.getTarget(), nodeToPlace, clonedMM)) {
					return true;
				}
			}
		}

		if (clonedMM.findOutputEdgesOfNode(currentNode).isEmpty()) {
			// End of process
			// Place nodeToPlace after currentNode
			ProcessDeductionHelper.insertNodeAfter(nodeToPlace, currentNode, clonedMM);
			return true;
		}

		if (cleanList(currentNode.getRole()).contains("startEvent")) {
			// try to place nodeToPlace in next nodes
			for (GJaxbEdge followingEdge : clonedMM.findOutputEdgesOfNode(currentNode)) {
				if (tryToPlaceNodeInProcess(followingEdge.getTarget(), nodeToPlace, clonedMM)) {
					return true;
				}
			}
		}

		// Starts are compared only when both nodes have a "start" value.
		if (GenericModelHelper.findProperty("start", currentNode.getProperty()) != null
				&& GenericModelHelper.findProperty("start", nodeToPlace.getProperty()) != null) {
			String startN1St = GenericModelHelper.findProperty("start", currentNode.getProperty())
					.getValue();
			String startN2St = GenericModelHelper.findProperty("start", nodeToPlace.getProperty())
					.getValue();

			LocalDateTime startN1 = LocalDateTime.parse(startN1St);
			LocalDateTime startN2 = LocalDateTime.parse(startN2St);

			// Example: if the current node starts at 10:00 and the node to place at 09:30, the
			// node goes before the current one. At equal starts the walk moves on to the
			// successors.
			if (startN1.isAfter(startN2)) {
				ProcessDeductionHelper.insertNodeBefore(nodeToPlace, currentNode, clonedMM);
				return true;
			}
		}

		// Otherwise the search continues depth-first through each successor, in edge order.
		for (GJaxbEdge followingEdge : clonedMM.findOutputEdgesOfNode(currentNode)) {
			if (tryToPlaceNodeInProcess(followingEdge.getTarget(), nodeToPlace, clonedMM)) {
				return true;
			}
		}

		return false;

	}

	@Override
	public List<String> domains() {
		return null;
	}

}
