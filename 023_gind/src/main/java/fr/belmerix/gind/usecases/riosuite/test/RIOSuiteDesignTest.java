package fr.belmerix.gind.usecases.riosuite.test;

import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.gov.core.util.Neo4JReqConstant;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.rio.container.RIOSuiteAbstractContainer;
import fr.belmerix.gind.rio.container.RIOSuiteContainerFactory;
import fr.belmerix.gind.rio.container.RIOSuiteProfile;
import fr.belmerix.gind.rio.dw.resources.gov.SystemResource;
import fr.belmerix.gind.usecases.RIOAbstractProject;

import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Template for design-use-case tests, run in the DESIGN container profile.
 * Extend this abstract class with the concrete assertions specific to your project.
 */
public abstract class RIOSuiteDesignTest extends RIOSuiteTest {

    public RIOSuiteDesignTest(RIOAbstractProject uc) throws Exception {
        super(uc);
    }

    @Override
    protected RIOSuiteAbstractContainer initContainer() throws Exception {
        return RIOSuiteContainerFactory.create(RIOSuiteProfile.DESIGN);
    }

    @Test
    public void usecaseLoads() {
        // Fails only if the use case exposes no project.
        Assertions.assertNotNull(uc.getProject());
    }

    /** DWUser impersonating the default admin - the identity tests act as. */
    protected DWUser currentUser() throws Exception {
        bundle.getRioga().getSystemResource();
        // Tests act as the default admin through the system client.
        return new DWUser(SystemResource.getDEFAULT_ADMIN(), bundle.getRioga().getSystemResource().getSystemClient());
    }

    /**
     * Asserts the knowledge space holds exactly {@code expected} nodes of the
     * given collaboration node type (e.g. "Node").
     */
    protected void assertNodeCount(String collaborativeTypeName, int expected, DWUser user) throws Exception {
        // The type name is spliced into the query as a node label. It must therefore be a valid
        // label, and it is also passed as the second argument.
        List<GJaxbNode> nodes = retrieveNodesFromKnowledge(
                "match (n:" + Neo4JReqConstant.collab(collaborativeTypeName) + ") return n",
                collaborativeTypeName, user);
        // The count must match exactly: zero expected passes only when no such node exists.
        Assertions.assertEquals(expected, nodes.size(),
                "expected " + expected + " '" + collaborativeTypeName + "' node(s), found " + nodes.size());
    }

    /**
     * Asserts an interceptor reacted to data produced for it: the knowledge space
     * now contains at least one {@code targetTypeName} node reachable from any
     * {@code sourceTypeName} node through the interceptor-generated {@code generatedEdgeTypeName}
     * relationship.
     */
    protected void assertInterceptorRan(String sourceTypeName, String generatedEdgeTypeName, String targetTypeName, DWUser user) throws Exception {
        // One row is returned per matching path, so a target reached from several sources can
        // appear more than once. Only non-emptiness is checked.
        List<GJaxbNode> generatedTargets = retrieveNodesFromKnowledge(
                "match (:" + Neo4JReqConstant.collab(sourceTypeName) + ")-[:" + Neo4JReqConstant.collab(generatedEdgeTypeName) + "]->(t:" + Neo4JReqConstant.collab(targetTypeName) + ") return t",
                "InterceptorAssertion", user);
        Assertions.assertFalse(generatedTargets.isEmpty(),
                "expected core-gov interceptor to generate at least one '" + targetTypeName + "' via '"
                        + generatedEdgeTypeName + "' from '" + sourceTypeName + "'");
    }
}
