/*
 * Exposes a SOAP meta-model service that stores concepts, relations and connexion rules as nodes
 * and edges of the graph managed by an injected CoreGovImpl. It also keeps an in-memory effective
 * domain for each collaboration and knowledge space in step with every write. Each write converts
 * the incoming meta-model object with M2MMConverter, copies the caller's flags, auth info and
 * knowledge-space names into a core request, calls the core service, and then applies the same
 * object to the cached domain. Reads go only to the graph and convert the result back, while
 * removes delete from the graph first and then look the item up in the cached meta-model to drop
 * it. The constructor must run before any call, because it sets the core service field that every
 * method shares and installs a Neo4j uniqueness constraint on concept nodes.
 */
package fr.belmerix.gind.gov.meta_core.service;

import fr.belmerix.gind.gov.core.service.CoreGovImpl;
import fr.belmerix.gind.gov.core_gov.GJaxbAddEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbGetEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbGetEdgeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNode;
import fr.belmerix.gind.gov.core_gov.GJaxbGetNodeResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNode;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConceptResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConnexionRule;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConnexionRuleResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddRelation;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddRelationResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetConceptResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetConnexionRule;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetConnexionRuleResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetRelation;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbGetRelationResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveConceptResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveConnexionRule;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveConnexionRuleResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveRelation;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbRemoveRelationResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateConceptResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateConnexionRule;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateConnexionRuleResponse;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateRelation;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbUpdateRelationResponse;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveDomain;
import fr.belmerix.gind.models.generic.modeler.EffectiveDomainHelper;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelHelper;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.models.generic.modeler.utils.M2MMConverter;
import fr.weltavo.emac.gov.meta_core_gov.FaultMessage;
import fr.weltavo.emac.gov.meta_core_gov.MetaCoreGov;

import jakarta.jws.WebService;

import java.util.Map;

import org.neo4j.driver.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Publishes this class as the meta_core_gov SOAP endpoint; operation names and message types come
 * from the MetaCoreGov endpoint interface, so the method signatures here must keep matching it.
 */
@WebService(serviceName = "meta_core_gov", portName = "meta_core_govSOAP", targetNamespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", endpointInterface = "fr.weltavo.emac.gov.meta_core_gov.MetaCoreGov")
public class MetaCoreGovImpl implements MetaCoreGov {

    private static final Logger LOG = LoggerFactory.getLogger(MetaCoreGovImpl.class.getName());

    /**
     * Core graph service that every operation delegates to; the constructor also uses its driver
     * to reach Neo4j directly.
     */
    private CoreGovImpl coreGov = null;

    // Dependency injection
    public MetaCoreGovImpl(Map<String, Object> context, CoreGovImpl coreGov) throws Exception {
        // Assigned before the session is opened, since the session below is taken from this same
        // service's driver. The context map is not read.
        this.coreGov = coreGov;

        // Create constraint to warranty uniqueness of the concept node model id
        try (Session session = coreGov.getDriver().session()) {
            // Makes modelNodeId unique across every node that carries the default concept label,
            // so the database refuses a second such node with the same model id. Relation nodes
            // are given this label too in addRelation and updateRelation, so they share the same
            // uniqueness space.
            session.run("CREATE CONSTRAINT uniqueConceptNodeModelId " + "FOR (c:" + CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL
                    + ") REQUIRE c.modelNodeId IS UNIQUE");
        } catch (Throwable e) {
            // Creating a constraint that already exists fails on every start after the first; that
            // error is recognised by a case-insensitive match on its message and ignored, so
            // construction can be repeated against the same database.
            if (!e.getMessage().toLowerCase().contains("constraint already exists")) {
                // Any other failure aborts construction, so the service is not built when the
                // constraint could not be created for another reason.
                throw e;
            }
        }
    }

    /**
     * Stores a new concept as a node with the default concept label, then adds it to the cached
     * domain of the same collaboration and knowledge. The cache is touched only after addNode
     * returns, so a graph failure leaves the cache unchanged. A failure in the cache step still
     * reports a fault even though the node was already added, because nothing in this method
     * undoes the graph write.
     */
    @Override
    public GJaxbAddConceptResponse addConcept(GJaxbAddConcept parameters) throws FaultMessage {
        GJaxbAddConceptResponse response = new GJaxbAddConceptResponse();

        try {
            GJaxbAddNode req = new GJaxbAddNode();
            // The converter turns the effective concept into a generic core node; the original
            // concept object is kept and handed to the cache step later.
            req.setNode(M2MMConverter.getInstance().convertConceptToNode(parameters.getEffectiveConcept()));
            req.setDesactivateNotification(parameters.isDesactivateNotification());
            req.setDesactivatePreAndPostTreament(parameters.isDesactivatePreAndPostTreament());
            req.setAuthInfo(parameters.getAuthInfo());
            // The core request has its own knowledge-space type from a different package, so a
            // fresh one is built and only the collaboration and knowledge names are carried over.
            req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            req.getSelectedKnowledgeSpace().setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
            req.getSelectedKnowledgeSpace().setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            // This label is the one targeted by the uniqueness constraint created in the
            // constructor.
            req.getLabel().add(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);
            coreGov.addNode(req);

            // The type returned to the caller is read from the request's node after addNode has
            // run, not from the input concept.
            response.setType(req.getNode().getType());

            // Add the new concept to the cache
            GJaxbEffectiveDomain effDomain = EffectiveMetaModelPluginManager
                    .getInstance().getCacheEffectiveDomainByCollaborationAndKnowledge(parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            // The cached domain is looked up by the same collaboration and knowledge names that
            // were sent to the graph, so both views refer to one knowledge space.
            EffectiveDomainHelper.addConcept(effDomain, parameters.getEffectiveConcept());

            return response;
        } catch (Exception e) {
            // Every exception, including one thrown by the cache step, becomes a FaultMessage
            // carrying the original message, no fault detail object, and the exception as its
            // cause.
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }

    /**
     * Follows the same flow as addConcept but calls updateNode and then updateConcept on the
     * cache; the node is rebuilt in full from the effective concept rather than patched field by
     * field here.
     */
    @Override
    public GJaxbUpdateConceptResponse updateConcept(GJaxbUpdateConcept parameters) throws FaultMessage {
        GJaxbUpdateConceptResponse response = new GJaxbUpdateConceptResponse();

        try {
            GJaxbUpdateNode req = new GJaxbUpdateNode();
            req.setNode(M2MMConverter.getInstance().convertConceptToNode(parameters.getEffectiveConcept()));
            req.setDesactivateNotification(parameters.isDesactivateNotification());
            req.setDesactivatePreAndPostTreament(parameters.isDesactivatePreAndPostTreament());
            req.setAuthInfo(parameters.getAuthInfo());
            req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            req.getSelectedKnowledgeSpace().setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
            req.getSelectedKnowledgeSpace().setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            req.getLabel().add(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);
            coreGov.updateNode(req);

            // As in addConcept, the type is taken from the converted node after the core call.
            response.setType(req.getNode().getType());

            // Update the knowledge space concept cache
            GJaxbEffectiveDomain effDomain = EffectiveMetaModelPluginManager
                    .getInstance().getCacheEffectiveDomainByCollaborationAndKnowledge(parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            // Runs only after updateNode succeeds, so the cache never shows a change that the
            // graph refused.
            EffectiveDomainHelper.updateConcept(effDomain, parameters.getEffectiveConcept());

            return response;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }

    /**
     * Reads a concept straight from the graph, not from the cached domain, using its type as the
     * node id; the node returned by getNode is converted back into an effective concept.
     */
    @Override
    public GJaxbGetConceptResponse getConcept(GJaxbGetConcept parameters) throws FaultMessage {
        GJaxbGetConceptResponse response = new GJaxbGetConceptResponse();

        try {
            GJaxbGetNode req = new GJaxbGetNode();
            // The concept type is turned into its string form to serve as the node id, so the
            // lookup only finds a node stored under that same string.
            req.setId(parameters.getType().toString());
            req.setAuthInfo(parameters.getAuthInfo());
            // Reads carry no notification or pre/post-treatment flags; only the auth info and the
            // knowledge-space names are passed on.
            req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            req.getSelectedKnowledgeSpace().setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
            req.getSelectedKnowledgeSpace().setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());

            GJaxbGetNodeResponse resp = coreGov.getNode(req);

            response.setEffectiveConcept(M2MMConverter.getInstance().convertNodeToConcept(resp.getNode()));

            return response;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }

    /**
     * Deletes the concept node identified by its type, then removes the matching concept from the
     * cached domain.
     */
    @Override
    public GJaxbRemoveConceptResponse removeConcept(GJaxbRemoveConcept parameters) throws FaultMessage {
        GJaxbRemoveConceptResponse response = new GJaxbRemoveConceptResponse();

        try {
            GJaxbRemoveNode req = new GJaxbRemoveNode();
            req.setId(parameters.getType().toString());
            req.setAuthInfo(parameters.getAuthInfo());
            req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            req.getSelectedKnowledgeSpace().setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
            req.getSelectedKnowledgeSpace().setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            // The graph delete comes first; if it throws, the method exits through the fault path
            // and the cache still holds the concept.
            coreGov.removeNode(req);

            // Remove concept from cache
            GJaxbEffectiveDomain effDomain = EffectiveMetaModelPluginManager
                    .getInstance().getCacheEffectiveDomainByCollaborationAndKnowledge(parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            // The concept to drop is found by type in the cached global effective meta-model, so
            // the cached instance itself is what gets removed, not a converted copy of the
            // request.
            EffectiveDomainHelper.removeConcept(effDomain, EffectiveMetaModelHelper.getConceptByType(
                    effDomain.getGlobalEffectiveMetaModel()
                            .getEffectiveMetaModel(),
                    parameters.getType()));

            return response;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }

    /**
     * Stores a relation as a node using the same steps as addConcept, with the relation converter,
     * and afterwards adds the relation to the cached domain's relations.
     */
    @Override
    public GJaxbAddRelationResponse addRelation(GJaxbAddRelation parameters) throws FaultMessage {
        GJaxbAddRelationResponse response = new GJaxbAddRelationResponse();

        try {
            GJaxbAddNode req = new GJaxbAddNode();
            req.setNode(M2MMConverter.getInstance().convertRelationToNode(parameters.getRelation()));
            req.setDesactivateNotification(parameters.isDesactivateNotification());
            req.setDesactivatePreAndPostTreament(parameters.isDesactivatePreAndPostTreament());
            req.setAuthInfo(parameters.getAuthInfo());
            req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            req.getSelectedKnowledgeSpace().setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
            req.getSelectedKnowledgeSpace().setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            // Relation nodes are given the concept label as well, so they fall under the
            // modelNodeId uniqueness constraint alongside concept nodes.
            req.getLabel().add(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);
            coreGov.addNode(req);

            response.setType(req.getNode().getType());

            // Add the new relation to the cache
            GJaxbEffectiveDomain effDomain = EffectiveMetaModelPluginManager
                    .getInstance().getCacheEffectiveDomainByCollaborationAndKnowledge(parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            // Runs only after addNode has returned, so the cache gains the relation only once the
            // graph holds its node.
            EffectiveDomainHelper.addRelation(effDomain, parameters.getRelation());

            return response;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }

    /**
     * Replaces a relation node through updateNode and then updates the cached relation, with the
     * same ordering and fault wrapping as updateConcept.
     */
    @Override
    public GJaxbUpdateRelationResponse updateRelation(GJaxbUpdateRelation parameters) throws FaultMessage {
        GJaxbUpdateRelationResponse response = new GJaxbUpdateRelationResponse();

        try {
            GJaxbUpdateNode req = new GJaxbUpdateNode();
            req.setNode(M2MMConverter.getInstance().convertRelationToNode(parameters.getRelation()));
            req.setDesactivateNotification(parameters.isDesactivateNotification());
            req.setDesactivatePreAndPostTreament(parameters.isDesactivatePreAndPostTreament());
            req.setAuthInfo(parameters.getAuthInfo());
            req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            req.getSelectedKnowledgeSpace().setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
            req.getSelectedKnowledgeSpace().setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            req.getLabel().add(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);
            coreGov.updateNode(req);

            response.setType(req.getNode().getType());

            // Update the knowledge space relation cache
            GJaxbEffectiveDomain effDomain = EffectiveMetaModelPluginManager
                    .getInstance().getCacheEffectiveDomainByCollaborationAndKnowledge(parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            EffectiveDomainHelper.updateRelation(effDomain, parameters.getRelation());

            return response;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }

    /**
     * Reads the node whose id is the string form of the relation type and converts it into a
     * relation; like getConcept, it does not consult the cache.
     */
    @Override
    public GJaxbGetRelationResponse getRelation(GJaxbGetRelation parameters) throws FaultMessage {
        GJaxbGetRelationResponse response = new GJaxbGetRelationResponse();

        try {
            GJaxbGetNode req = new GJaxbGetNode();
            req.setId(parameters.getType().toString());
            req.setAuthInfo(parameters.getAuthInfo());
            req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            req.getSelectedKnowledgeSpace().setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
            req.getSelectedKnowledgeSpace().setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());

            GJaxbGetNodeResponse resp = coreGov.getNode(req);

            response.setRelation(M2MMConverter.getInstance().convertNodeToRelation(resp.getNode()));

            return response;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }

    /**
     * Deletes the relation node by its type, then removes from the cache the relation found under
     * that type in the cached meta-model.
     */
    @Override
    public GJaxbRemoveRelationResponse removeRelation(GJaxbRemoveRelation parameters) throws FaultMessage {
        GJaxbRemoveRelationResponse response = new GJaxbRemoveRelationResponse();

        try {
            GJaxbRemoveNode req = new GJaxbRemoveNode();
            req.setId(parameters.getType().toString());
            req.setAuthInfo(parameters.getAuthInfo());
            req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            req.getSelectedKnowledgeSpace().setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
            req.getSelectedKnowledgeSpace().setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            coreGov.removeNode(req);

            // Remove relation from cache
            GJaxbEffectiveDomain effDomain = EffectiveMetaModelPluginManager
                    .getInstance().getCacheEffectiveDomainByCollaborationAndKnowledge(parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            // This lookup runs after the graph delete but reads only the cache, so the node being
            // gone from the graph does not affect it.
            EffectiveDomainHelper.removeRelation(effDomain, EffectiveMetaModelHelper.getRelationByType(
                    effDomain.getGlobalEffectiveMetaModel()
                            .getEffectiveMetaModel(),
                    parameters.getType()));

            return response;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }

    /**
     * Stores a connexion rule as an edge rather than a node, so no label is attached and the
     * concept-node constraint does not apply; the cached domain gains the rule afterwards.
     */
    @Override
    public GJaxbAddConnexionRuleResponse addConnexionRule(GJaxbAddConnexionRule parameters) throws FaultMessage {
        GJaxbAddConnexionRuleResponse response = new GJaxbAddConnexionRuleResponse();

        try {
            GJaxbAddEdge req = new GJaxbAddEdge();
            // The request accessor is named getConnectionRule while the converter and cache
            // helpers say connexion; both names refer to the same object.
            req.setEdge(M2MMConverter.getInstance().convertConnexionRuleToEdge(parameters.getConnectionRule()));
            req.setDesactivateNotification(parameters.isDesactivateNotification());
            req.setDesactivatePreAndPostTreament(parameters.isDesactivatePreAndPostTreament());
            req.setAuthInfo(parameters.getAuthInfo());
            req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            req.getSelectedKnowledgeSpace().setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
            req.getSelectedKnowledgeSpace().setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            coreGov.addEdge(req);

            // The returned type is read from the request's edge after addEdge has run.
            response.setType(req.getEdge().getType());

            // Add the new connexion rule to the cache
            GJaxbEffectiveDomain effDomain = EffectiveMetaModelPluginManager
                    .getInstance().getCacheEffectiveDomainByCollaborationAndKnowledge(parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            EffectiveDomainHelper.addConnexionRule(effDomain, parameters.getConnectionRule());

            return response;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }

    /**
     * Replaces the edge built from the connexion rule, then updates the cached rule, using the
     * same order and fault wrapping as the other update methods.
     */
    @Override
    public GJaxbUpdateConnexionRuleResponse updateConnexionRule(GJaxbUpdateConnexionRule parameters) throws FaultMessage {
        GJaxbUpdateConnexionRuleResponse response = new GJaxbUpdateConnexionRuleResponse();

        try {
            GJaxbUpdateEdge req = new GJaxbUpdateEdge();
            req.setEdge(M2MMConverter.getInstance().convertConnexionRuleToEdge(parameters.getConnectionRule()));
            req.setDesactivateNotification(parameters.isDesactivateNotification());
            req.setDesactivatePreAndPostTreament(parameters.isDesactivatePreAndPostTreament());
            req.setAuthInfo(parameters.getAuthInfo());
            req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            req.getSelectedKnowledgeSpace().setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
            req.getSelectedKnowledgeSpace().setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            coreGov.updateEdge(req);

            response.setType(req.getEdge().getType());

            // Update the knowledge space connexion rule cache
            GJaxbEffectiveDomain effDomain = EffectiveMetaModelPluginManager
                    .getInstance().getCacheEffectiveDomainByCollaborationAndKnowledge(parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            EffectiveDomainHelper.updateConnexionRule(effDomain, parameters.getConnectionRule());

            return response;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }

    /**
     * Fetches the edge whose id is the string form of the rule type and converts it back into a
     * connexion rule, without using the cache.
     */
    @Override
    public GJaxbGetConnexionRuleResponse getConnexionRule(GJaxbGetConnexionRule parameters) throws FaultMessage {
        GJaxbGetConnexionRuleResponse response = new GJaxbGetConnexionRuleResponse();

        try {
            GJaxbGetEdge req = new GJaxbGetEdge();
            req.setId(parameters.getType().toString());
            req.setAuthInfo(parameters.getAuthInfo());
            req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            req.getSelectedKnowledgeSpace().setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
            req.getSelectedKnowledgeSpace().setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());

            GJaxbGetEdgeResponse resp = coreGov.getEdge(req);

            response.setConnectionRule(M2MMConverter.getInstance().convertEdgeToConnexionRule(resp.getEdge()));

            return response;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }

    /**
     * A cached rule is identified by its relation type together with its from and to values. The
     * graph edge is deleted using only the string form of the relation type, while the cache
     * lookup uses all three values to choose the rule to remove.
     */
    @Override
    public GJaxbRemoveConnexionRuleResponse removeConnexionRule(GJaxbRemoveConnexionRule parameters) throws FaultMessage {
        GJaxbRemoveConnexionRuleResponse response = new GJaxbRemoveConnexionRuleResponse();

        try {
            GJaxbRemoveEdge req = new GJaxbRemoveEdge();
            // The edge id comes from the relation type alone; from and to are not sent to the core
            // service.
            req.setId(parameters.getRelationType().toString());
            req.setAuthInfo(parameters.getAuthInfo());
            req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
            req.getSelectedKnowledgeSpace().setCollaborationName(parameters.getSelectedKnowledgeSpace().getCollaborationName());
            req.getSelectedKnowledgeSpace().setKnowledgeName(parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            coreGov.removeEdge(req);

            // Remove connexion rule from cache
            GJaxbEffectiveDomain effDomain = EffectiveMetaModelPluginManager
                    .getInstance().getCacheEffectiveDomainByCollaborationAndKnowledge(parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
            // Finds the cached rule matching the relation type, from and to in the global
            // effective meta-model and removes it from the domain, after the edge delete has
            // succeeded.
            EffectiveDomainHelper.removeConnexionRule(effDomain, EffectiveMetaModelHelper
                    .getConnexionRuleByRelationTypeAndFromAndTo(
                            effDomain.getGlobalEffectiveMetaModel().getEffectiveMetaModel(), parameters.getRelationType(),
                            parameters.getFrom(), parameters.getTo()));

            return response;
        } catch (Exception e) {
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }
}
