/*
 * Abstract JUnit 5 base for deduction tests that run in the CAMPAIGN container profile. Each of
 * its two tests builds a request for the native basic-bloc satisfaction strategy in one deduction
 * mode and passes it to the subclass's doGenerateProcess_usingSatisfactionStrategy. When a process
 * comes back, the test asserts that at least one node inherits the collaborative Task type, then
 * hands the process to generateProcessFile. Helpers let subclasses switch a named Potentiality or
 * Actuality node to ACTIVE, read the priority order from the use-case context, and make basic
 * report checks.
 */
package fr.belmerix.gind.usecases.riosuite.test;

import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.rio.PluginCollaborativeModel;
import fr.belmerix.gind.rio.container.RIOSuiteAbstractContainer;
import fr.belmerix.gind.rio.container.RIOSuiteContainerFactory;
import fr.belmerix.gind.rio.container.RIOSuiteProfile;
import fr.belmerix.gind.rio.dw.resources.gov.CoreResource;
import fr.belmerix.gind.rio.dw.resources.gov.bo.DeduceInput;
import fr.belmerix.gind.usecases.RIOAbstractProject;
import fr.belmerix.gind.workflow.deduction.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.deduction.NativeBasicBlocSatisfactionStrategyDeductionCampaign;
import fr.belmerix.gind.workflow.report.GJaxbDeductionModeType;
import fr.belmerix.gind.workflow.report.GJaxbDeductionReport;
import fr.belmerix.gind.workflow.report.GJaxbErrorReport;

import java.util.List;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Methods run in name order, so generateProcess_allSolutions runs before
 * generateProcess_firstGoodSolution.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
public abstract class RIOSuiteCampaignTest extends RIOSuiteTest {

    private static final Logger LOG = LoggerFactory.getLogger(RIOSuiteCampaignTest.class.getName());

    public RIOSuiteCampaignTest(RIOAbstractProject uc) throws Exception {
        super(uc);
    }

    public RIOSuiteCampaignTest initialize() {
        return this;
    }

    /**
     * Returns null when the use-case context has no "deductionStrategy" entry. When the entry
     * exists, org.json's getString throws if "priorityOrder" is absent.
     */
    public String getStrategy() {
        String ordering = null;
        JSONObject deduction = (JSONObject) uc.getContext().get("deductionStrategy");
        if (deduction != null)
            ordering = deduction.getString("priorityOrder");
        return ordering;
    }

    protected void validProcessesWithBasicAssertion(GJaxbDeductionReport report) throws Exception {
        Assertions.assertNotNull(report, "No reports");
        Assertions.assertNotNull(report.getGenericModel());
    }

    protected void activatePotentiality(String potentialityName, DWUser user) throws Exception {
        activateNode(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Potentiality"), potentialityName, user);
    }

    protected void activateActuality(String actualityName, DWUser user) throws Exception {
        activateNode(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Actuality"), actualityName, user);
    }

    /**
     * Looks up every node of the given type in the user's current collaboration and knowledge
     * space, and picks the first one whose name matches exactly; it throws when none matches.
     */
    private void activateNode(QName type, String name, DWUser user) throws Exception {
        CoreResource core = (CoreResource) bundle.getRioga().getResourcesManager().findResource(CoreResource.class);
        List<GJaxbNode> nodes = core.findNodesByTypesAndOrProperties(user, List.of(type), null, null, user.getCurrentCollaborationName(), user.getCurrentKnowledgeSpaceName());
        GJaxbNode node = nodes.stream().filter(n -> name.equals(GenericModelHelper.getName(n))).findFirst().orElseThrow(() -> new Exception("No node of type '" + type + "' named '" + name + "' found"));
        // ACTIVE is removed before it is added back, so an already active node does not get a
        // second entry. FREEZE is dropped so the node ends up active only.
        node.getStatus().remove(GJaxbStatusType.ACTIVE);
        node.getStatus().remove(GJaxbStatusType.FREEZE);
        node.getStatus().add(GJaxbStatusType.ACTIVE);
        // The status change is only local to the fetched node until updateNode stores it.
        core.updateNode(user, node);
    }

    /**
     * Builds the base request with the inherited one-argument overload, then stores the mode as
     * its enum name, for example "ALL_SOLUTIONS".
     */
    protected DeduceInput generateStrategyRequest(AbstractDeductionStrategy strategy, GJaxbDeductionModeType mode) throws Exception {
        DeduceInput request = generateStrategyRequest(strategy);
        request.setDeductionMode(mode.name());
        return request;
    }

    private void assertProcess(AbstractDeductionStrategy strategy, GJaxbDeductionModeType mode) throws Exception {
        DeduceInput request = generateStrategyRequest(strategy, mode);
        GJaxbGenericModel process = null;
        // Strategies are matched by comparing their name with a fresh instance. Only the native
        // satisfaction strategy produces a process; any other strategy leaves process null.
        if (strategy.getName().equals(new NativeBasicBlocSatisfactionStrategyDeductionCampaign().getName())) {
            process = doGenerateProcess_usingSatisfactionStrategy(request);
        }
        // A null process skips both the Task assertion and the file write.
        if (process != null) {
            LOG.debug("global assertion");
            Assertions.assertTrue(process.getNode().stream().anyMatch(n -> {
                try {
                    // inherit can throw a checked exception, which a lambda cannot rethrow. It is
                    // wrapped in a RuntimeException, so the test fails instead of the exception
                    // being swallowed.
                    return EffectiveMetaModelPluginManager.getInstance().inherit(n, new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Task"));
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            }));
            LOG.debug("save file to earn time");
            // RIOSuiteRuntimeTest.launchOrchestrationTest reloads an already deduced process from
            // a file instead of deducing it again.
            generateProcessFile(strategy, process);
        }
    }

    /**
     * Subclass contract: run the satisfaction-strategy deduction for this request and return the
     * resulting process model, or null to skip the checks.
     */
    public abstract GJaxbGenericModel doGenerateProcess_usingSatisfactionStrategy(DeduceInput request) throws Exception;

    @Override
    protected RIOSuiteAbstractContainer initContainer() throws Exception {
        return RIOSuiteContainerFactory.create(RIOSuiteProfile.CAMPAIGN);
    }

    protected void assertError(GJaxbErrorReport res) {
        Assertions.assertNotNull(res);
    }

    @Test
    public void generateProcess_firstGoodSolution() throws Exception {
        assertProcess(new NativeBasicBlocSatisfactionStrategyDeductionCampaign(), GJaxbDeductionModeType.FIRST_GOOD_SOLUTION);
    }

    @Test
    public void generateProcess_allSolutions() throws Exception {
        assertProcess(new NativeBasicBlocSatisfactionStrategyDeductionCampaign(), GJaxbDeductionModeType.ALL_SOLUTIONS);
    }
}
