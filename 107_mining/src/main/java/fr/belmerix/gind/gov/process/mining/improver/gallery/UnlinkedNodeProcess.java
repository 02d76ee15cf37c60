/*
 * Links task and end-event nodes that have no edges into a process model. The check counts
 * edgeless tasks only. The improvement collects edgeless tasks and end events, orders them by
 * their "start" time and tries each from every start event in turn. Each try walks output edges
 * depth first and inserts the node through ProcessDeductionHelper before an end event, after a
 * node with no outgoing edges, or before the first node that starts later. Subclasses can narrow
 * placement by overriding the four-argument walk, which the recursion itself calls.
 */
package fr.belmerix.gind.gov.process.mining.improver.gallery;

import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.ProcessDeductionHelper;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class UnlinkedNodeProcess extends AbstractProcessMiningImprover {
    private static Logger LOG = LoggerFactory.getLogger(UnlinkedNodeProcess.class);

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
    public boolean couldBeImproved(GJaxbGenericModel originalProcess, GJaxbNode project, String collaborationName, String knowledgeSpaceName) throws Exception {
        GenericModelManager mm = new GenericModelManager(originalProcess);
        // Only tasks count here, so a model whose sole edgeless node is an end event is reported
        // as not improvable, although the improvement would also move it.
        long count = originalProcess.getNode().stream().filter(n -> {
            return (cleanList(n.getRole()).contains("task") && mm.findInputEdgesOfNode(n).isEmpty() && mm.findOutputEdgesOfNode(n).isEmpty());
        }).count();
        return count != 0;
    }

    @Override
    public void doImprove(GJaxbGenericModel clonedProcess, GJaxbNode project, String collab, String knowledge) throws Exception {
        LOG.debug("Perform UnlinkedNodeProcess improver");
        GenericModelManager clonedMM = new GenericModelManager(clonedProcess);

        List<GJaxbNode> unlinkedNodes = clonedProcess.getNode().stream().filter(n -> {
            return ((cleanList(n.getRole()).contains("task") || cleanList(n.getRole()).contains("endEvent")) && clonedMM.findInputEdgesOfNode(n).isEmpty() && clonedMM.findOutputEdgesOfNode(n).isEmpty());
        }).collect(Collectors.toList());
        // Nodes with a "start" value come first, earliest first. Nodes without one go last and
        // compare equal to each other. Each value must parse as an ISO local date-time, or the
        // sort throws.
        Collections.sort(unlinkedNodes, new Comparator<GJaxbNode>() {

            @Override
            public int compare(GJaxbNode n1, GJaxbNode n2) {
                if (GenericModelHelper.findProperty("start", n1.getProperty()) == null
                        && GenericModelHelper.findProperty("start", n2.getProperty()) == null) {
                    return 0;
                }
                // n1 has a start and n2 does not, so n1 goes first.
                if (GenericModelHelper.findProperty("start", n2.getProperty()) == null) {
                    return -1;
                }
                if (GenericModelHelper.findProperty("start", n1.getProperty()) == null) {
                    return 1;
                }
                String startN1St = GenericModelHelper.findProperty("start", n1.getProperty()).getValue();
                String startN2St = GenericModelHelper.findProperty("start", n2.getProperty()).getValue();
                LocalDateTime startN1 = LocalDateTime.parse(startN1St);
                LocalDateTime startN2 = LocalDateTime.parse(startN2St);
                return startN1.compareTo(startN2);
            }

        });

        // The start events are read once, before any insertion is made.
        List<GJaxbNode> startEvents = clonedMM.getNodesByRoles("startEvent");

        while (!unlinkedNodes.isEmpty()) {
            boolean nodePlaced = false;
            // Nodes are taken earliest first, so a later node can be timed against those already
            // placed. A node that no start event accepts is not retried and stays unlinked.
            GJaxbNode currentNodeToPlace = unlinkedNodes.remove(0);
            for (GJaxbNode startEvent : startEvents) {
                // Each start event gets a fresh visited set through the three-argument overload,
                // so nodes seen from one start event can still be walked from the next.
                nodePlaced = tryToPlaceNodeInProcess(startEvent, currentNodeToPlace, clonedMM);
                if (nodePlaced) {
                    break;
                }
            }
        }
    }

    protected boolean tryToPlaceNodeInProcess(GJaxbNode currentNode, GJaxbNode nodeToPlace, GenericModelManager clonedMM) {
        // An identity set tracks node objects, so two distinct nodes that compare equal are each
        // still walked.
        return tryToPlaceNodeInProcess(currentNode, nodeToPlace, clonedMM, Collections.newSetFromMap(new IdentityHashMap<GJaxbNode, Boolean>()));
    }

    protected boolean tryToPlaceNodeInProcess(GJaxbNode currentNode, GJaxbNode nodeToPlace, GenericModelManager clonedMM, Set<GJaxbNode> visited) {
        // Each node is walked at most once, so loops in the flow do not repeat.
        if (!visited.add(currentNode)) {
            return false;
        }
        // Reaching an end event inserts the node just before it, so end events stay last. An end
        // event to place is not put before another end event.
        if (cleanList(currentNode.getRole()).contains("endEvent")) {
            if (cleanList(nodeToPlace.getRole()).contains("endEvent")) {
                return false;
            }
            ProcessDeductionHelper.insertNodeBefore(nodeToPlace, currentNode, clonedMM);
            return true;
        } else if (cleanList(nodeToPlace.getRole()).contains("endEvent")) {
            // An end event to place goes after the first dead end on the path, found by following
            // output edges.
            if (clonedMM.findOutputEdgesOfNode(currentNode).isEmpty()) {
                ProcessDeductionHelper.insertNodeAfter(nodeToPlace, currentNode, clonedMM);
                return true;
            } else {
                for (GJaxbEdge followingEdge : clonedMM.findOutputEdgesOfNode(currentNode)) {
                    if (tryToPlaceNodeInProcess(followingEdge.getTarget(), nodeToPlace, clonedMM, visited)) {
                        return true;
                    }
                }
                return false;
            }
        }

        // A task reaching a node with no outgoing edges, including a start event with no edges, is
        // appended there.
        if (clonedMM.findOutputEdgesOfNode(currentNode).isEmpty()) {
            ProcessDeductionHelper.insertNodeAfter(nodeToPlace, currentNode, clonedMM);
            return true;
        } else if (cleanList(currentNode.getRole()).contains("startEvent")) {
            for (GJaxbEdge followingEdge : clonedMM.findOutputEdgesOfNode(currentNode)) {
                if (tryToPlaceNodeInProcess(followingEdge.getTarget(), nodeToPlace, clonedMM, visited)) {
                    return true;
                }
            }
        }

        // From here both nodes need a "start" value in ISO local date-time form. A node to place
        // without one is carried further down the path.
        if (GenericModelHelper.findProperty("start", nodeToPlace.getProperty()) != null) {
            String startN1St = GenericModelHelper.findProperty("start", currentNode.getProperty()).getValue();
            String startN2St = GenericModelHelper.findProperty("start", nodeToPlace.getProperty()).getValue();
            LocalDateTime startN1 = LocalDateTime.parse(startN1St);
            LocalDateTime startN2 = LocalDateTime.parse(startN2St);
            // With the current node at 10:00 and the node to place at 09:30, the node is inserted
            // before the current one. Equal times do not insert, and the walk goes on.
            if (startN1.isAfter(startN2)) {
                ProcessDeductionHelper.insertNodeBefore(nodeToPlace, currentNode, clonedMM);
                return true;
            }
        }

        // Successors are tried in edge order, and the first branch that places the node ends the
        // search.
        for (GJaxbEdge followingEdge : clonedMM.findOutputEdgesOfNode(currentNode)) {
            if (tryToPlaceNodeInProcess(followingEdge.getTarget(), nodeToPlace, clonedMM, visited)) {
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
