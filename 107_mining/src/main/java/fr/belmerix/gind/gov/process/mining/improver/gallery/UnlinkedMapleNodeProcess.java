/*
 * Fills a one-node process with the events and tasks sharing its start node's eui, then links
 * unlinked nodes only within a matching eui. When a process has exactly one node, both the check
 * and the improvement first swap its nodes for what a knowledge-space query returns. The check
 * does this on a clone, while the improvement fills the model it is given. Placement then runs
 * through the inherited walk, with the eui test added at every step.
 */
package fr.belmerix.gind.gov.process.mining.improver.gallery;

import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.weltavo.emac.gov.core_gov.QueryFault;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnlinkedMapleNodeProcess extends UnlinkedNodeProcess {
    private static Logger LOG = LoggerFactory.getLogger(UnlinkedMapleNodeProcess.class);

    public UnlinkedMapleNodeProcess() throws Exception {
        super();
    }

    @Override
    public String getName() {
        return "maple unlinked nodes";
    }

    @Override
    public String getDescription() {
        return "Try to link unlinked nodes, per process identified by its eui";
    }

    @Override
    public boolean couldBeImproved(GJaxbGenericModel originalProcess, GJaxbNode project, String collaborationName, String knowledgeSpaceName) throws Exception {
        LOG.debug("maple unlinked could be " + originalProcess.getNode().size() + "  " + originalProcess.getEdge().size());
        // The check fills a clone, so the caller's original process is left as it is.
        GJaxbGenericModel process = originalProcess;
        // Only a one-node process is filled. A process with more nodes is taken as already holding
        // its events and tasks and goes to the inherited check unchanged.
        if (originalProcess.getNode().size() == 1) {
            process = (GJaxbGenericModel) originalProcess.clone();
            populateProcess(process, project, collaborationName, knowledgeSpaceName);
        }
        return super.couldBeImproved(process, project, collaborationName, knowledgeSpaceName);
    }

    private void populateProcess(GJaxbGenericModel clonedProcess, GJaxbNode project, String collaborationName, String knowledgeSpaceName) throws QueryFault {
        Set<GJaxbNode> nodes = new HashSet<GJaxbNode>();
        for (GJaxbNode startEvent : clonedProcess.getNode()) {
            // The id joins node id, collaboration and knowledge space, so node "s1" in
            // collaboration "c" and space "k" gives "s1_c__c_k__k".
            String modelNodeId = startEvent.getId() + "_c__" + collaborationName + "_k__" + knowledgeSpaceName;
            // escape the id so it stays inside the quoted literal of the query
            String escapedModelNodeId = modelNodeId.replace("\\", "\\\\").replace("'", "\\'");

            // Each result row pairs an event with a task whose property_eui equals the start
            // event's, so one start event can bring in many nodes.
            String query = "match (n1:startEvent { modelNodeId   : '" + escapedModelNodeId + "' }) with n1 match (e:event) where n1.property_eui = e.property_eui with n1,e match (t:task) where n1.property_eui = t.property_eui return e,t";
            GJaxbQuery q = new GJaxbQuery();
            q.setQuery(query);
            GJaxbSelectedKnowledgeSpace ck = new GJaxbSelectedKnowledgeSpace();
            ck.setCollaborationName(collaborationName);
            ck.setKnowledgeName(knowledgeSpaceName);
            q.setSelectedKnowledgeSpace(ck);
            q.setViewName("process");
            // A null single response adds nothing for this node, and the loop goes on with the
            // next one.
            GJaxbQueryResponse.Single single = getCore().query(q).getSingle();
            if (single != null) {
                GJaxbGenericModel response = single.getGenericModel();
                nodes.addAll(response.getNode());
            }
        }

        // The old nodes are dropped and only the queried ones remain, in the set's order; edges
        // are left untouched. If no query returned anything, the process ends up with no nodes.
        clonedProcess.getNode().clear();
        clonedProcess.getNode().addAll(nodes);
    }

    @Override
    public void doImprove(GJaxbGenericModel clonedProcess, GJaxbNode project, String collaborationName, String knowledgeSpaceName) throws Exception {
        LOG.debug("Perform Maple UnlinkedNodeProcess improver");
        LOG.debug("maple unlinked to be done " + clonedProcess.getNode().size() + "  " + clonedProcess.getEdge().size());
        // Unlike the check, this fills the passed model directly before the inherited linking runs
        // on it.
        if (clonedProcess.getNode().size() == 1) {
            populateProcess(clonedProcess, project, collaborationName, knowledgeSpaceName);
        }
        super.doImprove(clonedProcess, project, collaborationName, knowledgeSpaceName);
        LOG.debug("maple unlinked done " + clonedProcess.getNode().size() + "  " + clonedProcess.getEdge().size());

    }

    @Override
    protected boolean tryToPlaceNodeInProcess(GJaxbNode currentNode, GJaxbNode nodeToPlace, GenericModelManager clonedMM, Set<GJaxbNode> visited) {
        // only place a node in a process sharing the same eui
        if (GenericModelHelper.findProperty("eui", currentNode.getProperty()) != null && GenericModelHelper.findProperty("eui", nodeToPlace.getProperty()) != null) {
            // The recursive walk calls this same overridden method, so the eui test applies at
            // every node on the path. A node without an eui, or with a different one, stops the
            // descent there and returns false.
            if (GenericModelHelper.findProperty("eui", currentNode.getProperty()).getValue().equals(GenericModelHelper.findProperty("eui", nodeToPlace.getProperty()).getValue())) {
                return super.tryToPlaceNodeInProcess(currentNode, nodeToPlace, clonedMM, visited);
            }
        }
        return false;
    }

    @Override
    public List<String> domains() {
        // Limits this improver to the healthcare domain, where the base class returns null.
        return Arrays.asList("healthcare");
    }

    @Override
    public void initialize(Map<String, Object> context) throws Exception {
        super.initialize(context);
    }

}
