/*
 * Builds a simulation test campaign around a process, submits it, waits for it to finish and
 * returns its scenarios. launchTestCampaign loads a saved process or deduces one, publishes it
 * through ModelsResource, and rewrites the campaign's selected process, sampling and deployment
 * parameters. It then submits the campaign through ProcessResource and returns the campaign id.
 * assertTestCampaign reads a base campaign from a JSON file, calls launchTestCampaign, then polls
 * CampaignResource on the service whose name contains "iosepe". Both methods look up resources on
 * the bundle created by initBundle.
 */
package fr.belmerix.gind.usecases.riosuite.test;

import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbExperimentalPlan;
import fr.belmerix.gind.campaignManager.data.GJaxbProcessToDeploy;
import fr.belmerix.gind.campaignManager.data.GJaxbResourceType;
import fr.belmerix.gind.campaignManager.data.GJaxbSample;
import fr.belmerix.gind.campaignManager.data.GJaxbSampledProcess;
import fr.belmerix.gind.campaignManager.data.GJaxbSampling;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.campaignManager.data.GJaxbStatusType;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.r.iosepe.RIOSEPEService;
import fr.belmerix.gind.rio.PluginCollaborativeModel;
import fr.belmerix.gind.rio.bundle.RIOSuiteAbstractBundle;
import fr.belmerix.gind.rio.dw.resources.CampaignResource;
import fr.belmerix.gind.rio.dw.resources.ProcessResource;
import fr.belmerix.gind.rio.dw.resources.gov.ModelsResource;
import fr.belmerix.gind.rio.dw.resources.gov.SystemResource;
import fr.belmerix.gind.rio.suite.test.RIOSuiteSimulationAndOrchestrationBundle;
import fr.belmerix.gind.usecases.RIOAbstractProject;
import fr.belmerix.gind.workflow.deduction.SatisfactionStrategyDeduction;
import fr.belmerix.gind.workflow.generator.AbstractDeductionStrategy;
import fr.weltavo.emac.defaultprocess.data.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;

import java.io.File;
import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.junit.Assert;
import org.junit.Test;

/**
 * Subclasses provide the use case and implement the campaign test declared at the end.
 */
public abstract class RIOSuiteRunAndMonitoringTest extends RIOSuiteTest {

    public RIOSuiteRunAndMonitoringTest(RIOAbstractProject uc) throws Exception {
        super(uc);
    }

    /**
     * Returns the "campaignId" read from the JSON response of ProcessResource.testCampaign.
     * testCampaign must already hold an experimental plan, because its selected process list is
     * cleared and refilled here. The user's current collaboration and knowledge space decide where
     * the process is published.
     */
    protected <TESTCLASSCREATINGPROCESS extends RIOSuiteTest, STRATEGY extends AbstractDeductionStrategy> String launchTestCampaign(DWUser user, File existingDeducedProcess, TESTCLASSCREATINGPROCESS ucDeduction, STRATEGY strategy, GJaxbCampaign testCampaign) throws Exception {
        GJaxbGenericModel process = null;

        // A saved process file takes precedence over deduction, so an existing file is reused even
        // if the use case has changed.
        if (existingDeducedProcess.exists()) {
            LOG.debug("let's use existing deduced process." + existingDeducedProcess.toURI().toURL());
            process = XMLJAXBContext.getInstance().unmarshallDocument(existingDeducedProcess.toURI().toURL(), GJaxbGenericModel.class);
        } else {
            LOG.debug("Let's deduce the process before running it.");
            if (ucDeduction instanceof RIOSuiteDeductionTest) {
                // Only the strategy name is compared. The process is then generated with a new
                // SatisfactionStrategyDeduction, not with the strategy object that was passed in.
                if (strategy.getName().contentEquals(new SatisfactionStrategyDeduction().getName())) {
                    process = ((RIOSuiteDeductionTest) ucDeduction).doGenerateProcess_usingSatisfactionStrategy(generateStrategyRequest(new SatisfactionStrategyDeduction()));
                }
            } else if (ucDeduction instanceof RIOSuiteInterpretationRuleTest) {
                // The interpretation rule path always ends here with an exception.
                throw new Exception("Not Yet Implemented");
            }
        }
        // process is still null if the strategy name did not match, or if ucDeduction is of
        // neither handled type, so the test fails here.
        Assert.assertNotNull(process);

        generateProcessFile(strategy, process);

        GJaxbRunSync request = new GJaxbRunSync();
        request.setStartDate(XMLGregorianCalendarHelper.getInstance().getNewCalendar(new java.util.Date()));
        request.setExecutionType(GJaxbExecType.SIMULATION);
        GJaxbRunSync.InputData in = new GJaxbRunSync.InputData();
        request.setInputData(in);

        // Publish the deduced process
        ((ModelsResource) bundle.getRioga().getResourcesManager().findResource(ModelsResource.class)).publish(user.getCurrentCollaborationName(), user.getCurrentKnowledgeSpaceName(), process, null);

        // Find a process to deploy
        GJaxbNode processNode = process.getNode().stream().filter(n -> n.getType().equals(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Process"))).findAny().get();

        // Setup the plan
        GJaxbExperimentalPlan.SelectedProcess selp = new GJaxbExperimentalPlan.SelectedProcess();
        // processNode is any node of the collaborative "Process" type. If there are several,
        // findAny may return any of them. If there are none, get() throws NoSuchElementException
        // before this line.
        selp.setName(GenericModelHelper.getName(processNode));
        selp.setId(processNode.getId());
        // Clearing first leaves exactly one selected process: the one just published. Any
        // selections loaded from the JSON file are dropped.
        testCampaign.getExperimentalPlan().getSelectedProcess().clear();
        testCampaign.getExperimentalPlan().getSelectedProcess().add(selp);

        // The plan's sampling is replaced by a single sample that holds one sampled process, with
        // the same id and name as processNode.
        GJaxbSampling sampling = new GJaxbSampling();
        GJaxbSample sample = new GJaxbSample();
        GJaxbSampledProcess sp = new GJaxbSampledProcess();
        sp.setId(processNode.getId());
        sp.setName(GenericModelHelper.getName(processNode));
        sample.getSampledProcess().add(sp);
        sampling.getSample().add(sample);
        testCampaign.getExperimentalPlan().setSampling(sampling);

        // Builds one ProcessesToDeploy, holding one AnotherProcess, holding one ProcessVariant,
        // holding one ProcessToDeploy. assertTestCampaign later reads index 0 at each of these
        // levels.
        GJaxbCampaign.ProcessesToDeploy pd = new GJaxbCampaign.ProcessesToDeploy();
        GJaxbCampaign.ProcessesToDeploy.AnotherProcess ap = new GJaxbCampaign.ProcessesToDeploy.AnotherProcess();
        GJaxbCampaign.ProcessesToDeploy.AnotherProcess.ProcessVariant pv = new GJaxbCampaign.ProcessesToDeploy.AnotherProcess.ProcessVariant();
        GJaxbProcessToDeploy pdd = new GJaxbProcessToDeploy();
        pdd.setProcessId(processNode.getId());
        pdd.setProcessName(GenericModelHelper.getName(processNode));
        pdd.setSampleName("sample1");
        // Records which deduction strategy produced the process, using the strategy's name.
        pdd.setRangeStrategyName(strategy.getName());


        // adding models used for generating process
        GJaxbResourceType rsc1 = new GJaxbResourceType();
        // The three extra resources are the project model and the objectives and context partners
        // packages. Each is unmarshalled from the URL the use case gives for it. The package file
        // names are passed through RegExpHelper.toRegexFriendlyName and end in ".xml".
        rsc1.setName("project.xml");
        rsc1.setGenericModel(XMLJAXBContext.getInstance().unmarshallDocument(URI.create(uc.getProject().getUrl()).toURL(), GJaxbGenericModel.class));
        pdd.getOtherResources().add(rsc1);
        GJaxbResourceType rsc2 = new GJaxbResourceType();
        rsc2.setName(RegExpHelper.toRegexFriendlyName(PluginCollaborativeModel.OBJECTIVES_PACKAGE_NAME) + ".xml");
        rsc2.setGenericModel(XMLJAXBContext.getInstance().unmarshallDocument(URI.create(uc.findResourceByName(PluginCollaborativeModel.OBJECTIVES_PACKAGE_NAME, fr.belmerix.gind.usecase.GJaxbResourceType.MODEL).getUrl()).toURL(), GJaxbGenericModel.class));
        pdd.getOtherResources().add(rsc2);
        GJaxbResourceType rsc3 = new GJaxbResourceType();
        rsc3.setName(RegExpHelper.toRegexFriendlyName(PluginCollaborativeModel.CONTEXT_PARTNERS_PACKAGE_NAME) + ".xml");
        rsc3.setGenericModel(XMLJAXBContext.getInstance().unmarshallDocument(URI.create(uc.findResourceByName(PluginCollaborativeModel.CONTEXT_PARTNERS_PACKAGE_NAME, fr.belmerix.gind.usecase.GJaxbResourceType.MODEL).getUrl()).toURL(), GJaxbGenericModel.class));
        pdd.getOtherResources().add(rsc3);
        // adding process model inside my deployment parameters
        GJaxbResourceType processResource = new GJaxbResourceType();
        // The deduced process is attached as the main process resource and named after
        // processNode.
        processResource.setGenericModel(process);
        processResource.setName(GenericModelHelper.getName(processNode));
        // set resource inside process deployment
        pdd.setProcess(processResource);

        pv.setProcessToDeploy(pdd);
        ap.getProcessVariant().add(pv);
        pd.getAnotherProcess().add(ap);
        testCampaign.setProcessesToDeploy(pd);
        // The campaign is submitted with status INITIALIZED. The monitoring loop in
        // assertTestCampaign waits for ENDED.
        testCampaign.setStatus(GJaxbStatusType.INITIALIZED);

        LOG.debug("campaign given to testCampaign\n" + JSONJAXBContext.getInstance().marshallAnyElement(testCampaign));

        // testCampaign returns a JSON string. getString on the next line throws JSONException if
        // it has no "campaignId" key.
        JSONObject testCampaignResponse = new JSONObject(((ProcessResource) bundle.getRioga().getResourcesManager().findResource(ProcessResource.class)).testCampaign(user, testCampaign));

        String campaignId = testCampaignResponse.getString("campaignId");
        return campaignId;
    }

    /**
     * Launches the campaign, blocks until the campaign service reports ENDED, and asserts that
     * every scenario succeeded. It returns the campaign's scenarios, each set to the process the
     * campaign deployed.
     */
    protected List<GJaxbScenario> assertTestCampaign(File existingDeducedProcess, RIOSuiteDeductionTest deductionTest, AbstractDeductionStrategy strategy) throws Exception {
        bundle.getRioga().getUserResource();
        // Runs as the system's default administrator.
        DWUser user = new DWUser(SystemResource.getDEFAULT_ADMIN());

        // The file holds a bare campaign object. Wrapping it under a "campaign" key gives the JSON
        // JAXB unmarshaller a root element to bind. The path is resolved from the working
        // directory.
        GJaxbCampaign testCampaign = JSONJAXBContext.getInstance().unmarshall("{\"campaign\" :" + FileUtil.getContents(new File(new File("./src/test/resources"), "campaign_with_exp_plan.json")) + "}", GJaxbCampaign.class);
        String campaignId = launchTestCampaign(user, existingDeducedProcess, deductionTest, strategy, testCampaign);

        // The campaign service is found by name only. The first service whose name contains
        // "iosepe" is used.
        Optional<DWApplicationService> optRIOSEPE = bundle.getWebappServicesToActivate().stream().filter(s -> s.getName().contains("iosepe")).findAny();
        if (optRIOSEPE.isPresent()) {
            // wait until campaign is done
            GJaxbCampaign campaign = ((CampaignResource) ((RIOSEPEService) optRIOSEPE.get()).getResourcesManager().findResource(CampaignResource.class)).getCampaign(user, campaignId, campaignId);

            // Polls every 2000 ms and prints progress counters. The loop ends only when the
            // fetched status equals ENDED.
            while (!GJaxbStatusType.ENDED.equals(campaign.getStatus())) {
                Thread.sleep(2000);
                System.out.println("CAMPAIGN STATUS " + campaign.getStatus());
                System.out.println("#scenarios " + campaign.getNumberOfScenarioAchieved() + " / " + campaign.getNumberOfScenario());
                System.out.println("success | failures " + campaign.getNumberOfSuccessfulScenario() + " / " + campaign.getNumberOfFailureScenario());

                campaign = ((CampaignResource) ((RIOSEPEService) optRIOSEPE.get()).getResourcesManager().findResource(CampaignResource.class)).getCampaign(user, campaignId, campaignId);
            }
            System.out.println("#scenarios " + campaign.getNumberOfScenarioAchieved() + " / " + campaign.getNumberOfScenario());
            System.out.println("success | failures " + campaign.getNumberOfSuccessfulScenario() + " / " + campaign.getNumberOfFailureScenario());

            // Every scenario must succeed. For example, 12 scenarios with 11 successes fails the
            // test.
            Assert.assertEquals(campaign.getNumberOfScenario(), campaign.getNumberOfSuccessfulScenario());


            // take the process deployed by the campaign
            GJaxbProcessToDeploy ptd = campaign.getProcessesToDeploy().getAnotherProcess().get(0).getProcessVariant().get(0).getProcessToDeploy();
            // get all scenarios.
            List<GJaxbScenario> scenarios = ((CampaignResource) ((RIOSEPEService) optRIOSEPE.get()).getResourcesManager().findResource(CampaignResource.class)).getScenariosFromCampaign(user, campaignId, campaignId);
            // setup the process inside all scenario.
            scenarios.forEach(s -> s.setProcessToDeploy(ptd));

            // Every returned scenario shares the same ProcessToDeploy instance, taken from the
            // first variant of the first process deployed by the campaign.
            return scenarios;
        } else {
            // Reached when the bundle activates no service whose name contains "iosepe".
            throw new Exception("R-IOSEPE not found in classpath");
        }
    }

    /**
     * Supplies the simulation and orchestration bundle whose resource managers the methods above
     * query.
     */
    @Override
    protected RIOSuiteAbstractBundle initBundle() throws Exception {
        return new RIOSuiteSimulationAndOrchestrationBundle();
    }

    /**
     * Each concrete use case implements this test, typically by calling assertTestCampaign with
     * its own process file and strategy.
     */
    @Test
    public abstract void testCampaignFromSatisfactionStrategyGeneration() throws Exception;
}
