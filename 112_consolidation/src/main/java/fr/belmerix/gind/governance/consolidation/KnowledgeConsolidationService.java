/*
 * Connects the consolidation manager to a stored knowledge space. Each read runs one graph query
 * through the core client and merges the rows into a single generic model. propose and isolated
 * turn that model into a KnowledgeGraph for the manager. apply reads the space again, builds
 * Satisfies edges only for pairs whose ends exist and are not yet linked, and publishes them in
 * one call through the models service. consolidate chains propose and apply, so the space is read
 * twice.
 */
package fr.belmerix.gind.governance.consolidation;

import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.client.util.Neo4JId;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishMode;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishOptions;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishSyncModel;
import fr.belmerix.gind.gov.models_gov.ModelsGov;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.sharedOptions.GJaxbNotification;
import fr.belmerix.gind.sharedOptions.GJaxbPreAndPostTreatment;
import fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads a knowledge space, lets the {@link ConsolidationMechanism mechanisms}
 * propose the missing links, then writes them in the same knowledge space.
 */
public class KnowledgeConsolidationService {

    /** The pertinence given to the links written by {@link #consolidate}. */
    public static final double DEFAULT_PERTINENCE = 0.1;

    /**
     * Ids are matched against the cleaned node ids of the read space, the form found in a
     * ProposedLink or KnowledgeGraph.Node; pertinence is stored as its String.valueOf text, so 0.1
     * becomes "0.1".
     */
    public record Link(String functionId, String objectiveId, double pertinence) {
    }

    private final CoreGov core;
    private final ModelsGov models;
    private final KnowledgeConsolidationManager manager;

    public KnowledgeConsolidationService(CoreGov core, ModelsGov models) {
        // Uses a manager whose mechanisms are found through ServiceLoader.
        this(core, models, new KnowledgeConsolidationManager());
    }

    public KnowledgeConsolidationService(CoreGov core, ModelsGov models, KnowledgeConsolidationManager manager) {
        this.core = core;
        this.models = models;
        this.manager = manager;
    }

    public KnowledgeConsolidationManager getManager() {
        return manager;
    }

    public ConsolidationReport propose(String collaboration, String knowledgeSpace, Collection<String> mechanismIds) throws Exception {
        return manager.consolidate(KnowledgeGraph.of(read(collaboration, knowledgeSpace)), mechanismIds);
    }

    public ConsolidationReport isolated(String collaboration, String knowledgeSpace) throws Exception {
        return manager.isolated(KnowledgeGraph.of(read(collaboration, knowledgeSpace)));
    }

    /**
     * Writes the given links as Satisfies, in the knowledge space, with their
     * pertinence. Returns the number of links really written (those already
     * present or with an unknown end are skipped).
     */
    public int apply(String collaboration, String knowledgeSpace, Collection<Link> links) throws Exception {
        // The space is read anew rather than taken from an earlier proposal, so links written
        // since then are detected.
        GJaxbGenericModel space = read(collaboration, knowledgeSpace);
        KnowledgeGraph graph = KnowledgeGraph.of(space);
        Map<String, GJaxbNode> nodes = new LinkedHashMap<>();
        // Ends are looked up in the raw model, not the graph, so a REFERENCE node that
        // KnowledgeGraph.of leaves out still counts as a known end.
        space.getNode().forEach(node -> nodes.put(Neo4JId.cleanId(node.getId()), node));
        GJaxbGenericModel written = new GJaxbGenericModel();
        Set<String> writtenPairs = new HashSet<>();
        for (Link link : links) {
            GJaxbNode function = nodes.get(link.functionId());
            GJaxbNode objective = nodes.get(link.objectiveId());
            // A pair is written at most once per call: the graph test skips Satisfies already
            // stored, and writtenPairs skips a repeated input, so two Links f1->o1 with
            // pertinences 0.3 then 0.5 give one edge with 0.3.
            if ((function != null) && (objective != null)
                    && !graph.hasEdge(KnowledgeConsolidationManager.SATISFIES, link.functionId(), link.objectiveId())
                    && writtenPairs.add(link.functionId() + "_" + link.objectiveId())) {
                GJaxbEdge satisfies = new GJaxbEdge();
                satisfies.setId("satisfies_" + link.functionId() + "_" + link.objectiveId());
                satisfies.setType(GenericModelHelper.collab(KnowledgeConsolidationManager.SATISFIES));
                GenericModelHelper.findProperty("name", satisfies.getProperty(), true).setValue("satisfies");
                GenericModelHelper.findProperty("pertinence", satisfies.getProperty(), true).setValue(String.valueOf(link.pertinence()));
                // Source and target are the node objects from the read model, so cleaning their
                // ids below also changes the edge ends.
                satisfies.setSource(function);
                satisfies.setTarget(objective);
                written.getEdge().add(satisfies);
                // Each end node enters the written model once, even when several links share it.
                if (!written.getNode().contains(function)) {
                    written.getNode().add(function);
                }
                if (!written.getNode().contains(objective)) {
                    written.getNode().add(objective);
                }
            }
        }
        // With no new edge nothing is published and 0 is returned.
        if (!written.getEdge().isEmpty()) {
            // The published nodes and edge ends carry cleaned ids, the same form used as keys
            // above.
            written.getNode().forEach(node -> node.setId(Neo4JId.cleanId(node.getId())));
            publish(written, collaboration, knowledgeSpace);
        }
        return written.getEdge().size();
    }

    /** A node of the read knowledge space, by its id. */
    public KnowledgeGraph.Node node(String collaboration, String knowledgeSpace, String nodeId) throws Exception {
        return KnowledgeGraph.of(read(collaboration, knowledgeSpace)).node(nodeId);
    }

    /** Proposal then writing, links applied with the default pertinence. */
    public ConsolidationReport consolidate(String collaboration, String knowledgeSpace, Collection<String> mechanismIds) throws Exception {
        // The report is returned whatever apply writes; since apply reads again, a pair linked in
        // between is skipped rather than duplicated.
        ConsolidationReport report = propose(collaboration, knowledgeSpace, mechanismIds);
        List<Link> links = new ArrayList<>();
        report.links().forEach(link -> links.add(new Link(link.functionId(), link.objectiveId(), DEFAULT_PERTINENCE)));
        apply(collaboration, knowledgeSpace, links);
        return report;
    }

    /** The ACTIVE or FREEZE nodes of the space and the edges between them, as one generic model. */
    private GJaxbGenericModel read(String collaboration, String knowledgeSpace) throws Exception {
        // Both names go through RegExpHelper.toRegexFriendlyName into a backquoted label pair, and
        // a node must carry both labels to match.
        String label = "`" + RegExpHelper.toRegexFriendlyName(collaboration) + "`:`" + RegExpHelper.toRegexFriendlyName(knowledgeSpace) + "`";
        // Every ACTIVE or FREEZE node comes back, with a null relationship when it has no outgoing
        // edge to another such node; a node with several such edges appears in several rows.
        String query = "match (n:" + label + ") where n:ACTIVE or n:FREEZE optional match (n)-[r]->(m:" + label + ") where m:ACTIVE or m:FREEZE return n, r, m";
        Map<String, GJaxbNode> nodes = new LinkedHashMap<>();
        Map<String, GJaxbEdge> edges = new LinkedHashMap<>();
        List<GJaxbGenericModel> rows = CoreGovClient.multipleQuery(core, query, collaboration, knowledgeSpace);
        if (rows != null) {
            for (GJaxbGenericModel row : rows) {
                // Rows repeat nodes, so nodes are merged by cleaned id and edges by their id,
                // keeping the first copy; null rows give an empty model.
                row.getNode().forEach(node -> nodes.putIfAbsent(Neo4JId.cleanId(node.getId()), node));
                row.getEdge().forEach(edge -> edges.putIfAbsent(edge.getId(), edge));
            }
        }
        GJaxbGenericModel space = new GJaxbGenericModel();
        space.getNode().addAll(nodes.values());
        space.getEdge().addAll(edges.values());
        return space;
    }

    private void publish(GJaxbGenericModel model, String collaboration, String knowledgeSpace) throws Exception {
        GJaxbPublishSyncModel push = new GJaxbPublishSyncModel();
        push.setGenericModel(model);
        push.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        push.getSelectedKnowledgeSpace().setCollaborationName(collaboration);
        push.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpace);
        push.setPublishOptions(new GJaxbPublishOptions());
        // Published as a complete transaction, with notification on and pre- and post-treatment
        // off.
        push.getPublishOptions().setPublishMode(GJaxbPublishMode.COMPLETE_TRANSACTION);
        push.getPublishOptions().setNotification(new GJaxbNotification());
        push.getPublishOptions().getNotification().setActivateNotification(true);
        push.getPublishOptions().setPreAndPostTreatment(new GJaxbPreAndPostTreatment());
        push.getPublishOptions().getPreAndPostTreatment().setActivatePreAndPostTreatment(false);
        models.publishSyncModel(push);
    }

}
