package fr.belmerix.gind.campaignManager.data.model;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds this registry by its annotation and class name when a context is built from the
 * package name, so renaming the class or dropping the annotation hides every type listed here from
 * that lookup.
 */
@XmlRegistry
public class ObjectFactory
{

	


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.campaignManager.data.model
     * 
     */
    public ObjectFactory() {
    }

   
    
    

    /**
     * Create an instance of {@link GJaxbMetricComparison }
     * 
     */
    public GJaxbMetricComparison createGJaxbMetricComparison() {
        // Every factory method builds a new, unshared instance on each call; nothing is cached
        // here, so the caller owns and may freely change the result.
        return new GJaxbMetricComparison();
    }

    /**
     * Create an instance of {@link GJaxbScenario }
     * 
     */
    public GJaxbScenario createGJaxbScenario() {
        return new GJaxbScenario();
    }

    /**
     * Create an instance of {@link GJaxbStatistic }
     * 
     */
    public GJaxbStatistic createGJaxbStatistic() {
        return new GJaxbStatistic();
    }

    /**
     * Create an instance of {@link GJaxbScenariosManagement }
     * 
     */
    public GJaxbScenariosManagement createGJaxbScenariosManagement() {
        return new GJaxbScenariosManagement();
    }

    /**
     * Create an instance of {@link GJaxbConceptConsidered }
     * 
     */
    public GJaxbConceptConsidered createGJaxbConceptConsidered() {
        return new GJaxbConceptConsidered();
    }

    /**
     * Create an instance of {@link GJaxbSampledProcess }
     * 
     */
    public GJaxbSampledProcess createGJaxbSampledProcess() {
        return new GJaxbSampledProcess();
    }

    /**
     * Create an instance of {@link GJaxbSample }
     * 
     */
    public GJaxbSample createGJaxbSample() {
        return new GJaxbSample();
    }

    /**
     * Create an instance of {@link GJaxbSampling }
     * 
     */
    public GJaxbSampling createGJaxbSampling() {
        return new GJaxbSampling();
    }

    /**
     * Create an instance of {@link GJaxbExperimentalPlan }
     * 
     */
    public GJaxbExperimentalPlan createGJaxbExperimentalPlan() {
        return new GJaxbExperimentalPlan();
    }

    /**
     * Create an instance of {@link GJaxbCampaign }
     * 
     */
    public GJaxbCampaign createGJaxbCampaign() {
        return new GJaxbCampaign();
    }

    /**
     * Create an instance of {@link GJaxbCampaign.ProcessesToDeploy }
     * 
     */
    public GJaxbCampaign.ProcessesToDeploy createGJaxbCampaignProcessesToDeploy() {
        // Nested types need their own factory methods too; the method name joins each enclosing
        // class name with the inner one, here Campaign plus ProcessesToDeploy, which keeps names
        // unique when inner names repeat across classes.
        return new GJaxbCampaign.ProcessesToDeploy();
    }

    /**
     * Create an instance of {@link GJaxbCampaign.ProcessesToDeploy.AnotherProcess }
     * 
     */
    public GJaxbCampaign.ProcessesToDeploy.AnotherProcess createGJaxbCampaignProcessesToDeployAnotherProcess() {
        // Three levels joined in order: Campaign, ProcessesToDeploy, AnotherProcess.
        return new GJaxbCampaign.ProcessesToDeploy.AnotherProcess();
    }

    /**
     * Create an instance of {@link GJaxbSampledProcess.InputData }
     * 
     */
    public GJaxbSampledProcess.InputData createGJaxbSampledProcessInputData() {
        return new GJaxbSampledProcess.InputData();
    }

    /**
     * Create an instance of {@link GJaxbMetricComparison.Operation }
     * 
     */
    public GJaxbMetricComparison.Operation createGJaxbMetricComparisonOperation() {
        return new GJaxbMetricComparison.Operation();
    }

    /**
     * Create an instance of {@link GJaxbAndExp }
     * 
     */
    public GJaxbAndExp createGJaxbAndExp() {
        return new GJaxbAndExp();
    }

    /**
     * Create an instance of {@link GJaxbExpression }
     * 
     */
    public GJaxbExpression createGJaxbExpression() {
        return new GJaxbExpression();
    }

    /**
     * Create an instance of {@link GJaxbOrExp }
     * 
     */
    public GJaxbOrExp createGJaxbOrExp() {
        return new GJaxbOrExp();
    }

    /**
     * Create an instance of {@link GJaxbLongestPath }
     * 
     */
    public GJaxbLongestPath createGJaxbLongestPath() {
        return new GJaxbLongestPath();
    }

    /**
     * Create an instance of {@link GJaxbMetric }
     * 
     */
    public GJaxbMetric createGJaxbMetric() {
        return new GJaxbMetric();
    }

    /**
     * Create an instance of {@link GJaxbNumericValue }
     * 
     */
    public GJaxbNumericValue createGJaxbNumericValue() {
        return new GJaxbNumericValue();
    }

    /**
     * Create an instance of {@link GJaxbSpecificAnalysis }
     * 
     */
    public GJaxbSpecificAnalysis createGJaxbSpecificAnalysis() {
        return new GJaxbSpecificAnalysis();
    }

    /**
     * Create an instance of {@link GJaxbProcessToDeploy }
     * 
     */
    public GJaxbProcessToDeploy createGJaxbProcessToDeploy() {
        return new GJaxbProcessToDeploy();
    }

    /**
     * Create an instance of {@link GJaxbResourceType }
     * 
     */
    public GJaxbResourceType createGJaxbResourceType() {
        return new GJaxbResourceType();
    }

    /**
     * Create an instance of {@link GJaxbInputRequest }
     * 
     */
    public GJaxbInputRequest createGJaxbInputRequest() {
        return new GJaxbInputRequest();
    }

    /**
     * Create an instance of {@link GJaxbScenario.Request }
     * 
     */
    public GJaxbScenario.Request createGJaxbScenarioRequest() {
        // Request and Response nested in GJaxbScenario get separate methods; the joined names keep
        // them apart from top-level types such as GJaxbInputRequest.
        return new GJaxbScenario.Request();
    }

    /**
     * Create an instance of {@link GJaxbScenario.Response }
     * 
     */
    public GJaxbScenario.Response createGJaxbScenarioResponse() {
        return new GJaxbScenario.Response();
    }

    /**
     * Create an instance of {@link GJaxbStatistic.StatisticMetric }
     * 
     */
    public GJaxbStatistic.StatisticMetric createGJaxbStatisticStatisticMetric() {
        return new GJaxbStatistic.StatisticMetric();
    }

    /**
     * Create an instance of {@link GJaxbGlobalManagement }
     * 
     */
    public GJaxbGlobalManagement createGJaxbGlobalManagement() {
        return new GJaxbGlobalManagement();
    }

    /**
     * Create an instance of {@link GJaxbScenariosManagement.PredefinedRiskScenario }
     * 
     */
    public GJaxbScenariosManagement.PredefinedRiskScenario createGJaxbScenariosManagementPredefinedRiskScenario() {
        // This type is nested in GJaxbScenariosManagement, not in GJaxbRisksManagement, despite
        // the shared wording.
        return new GJaxbScenariosManagement.PredefinedRiskScenario();
    }

    /**
     * Create an instance of {@link GJaxbRisksManagement }
     * 
     */
    public GJaxbRisksManagement createGJaxbRisksManagement() {
        return new GJaxbRisksManagement();
    }

    /**
     * Create an instance of {@link GJaxbConceptConsidered.Property }
     * 
     */
    public GJaxbConceptConsidered.Property createGJaxbConceptConsideredProperty() {
        // GJaxbConceptConsidered.Property and the top-level GJaxbProperty are distinct types; only
        // the joined method name tells their creators apart.
        return new GJaxbConceptConsidered.Property();
    }

    /**
     * Create an instance of {@link GJaxbProperty }
     * 
     */
    public GJaxbProperty createGJaxbProperty() {
        return new GJaxbProperty();
    }

    /**
     * Create an instance of {@link GJaxbSampledProcess.ModifiedTasks }
     * 
     */
    public GJaxbSampledProcess.ModifiedTasks createGJaxbSampledProcessModifiedTasks() {
        return new GJaxbSampledProcess.ModifiedTasks();
    }

    /**
     * Create an instance of {@link GJaxbSample.ModifiedNodesInWorld }
     * 
     */
    public GJaxbSample.ModifiedNodesInWorld createGJaxbSampleModifiedNodesInWorld() {
        return new GJaxbSample.ModifiedNodesInWorld();
    }

    /**
     * Create an instance of {@link GJaxbSampling.ByTime }
     * 
     */
    public GJaxbSampling.ByTime createGJaxbSamplingByTime() {
        return new GJaxbSampling.ByTime();
    }

    /**
     * Create an instance of {@link GJaxbExperimentalPlan.SelectedProcess }
     * 
     */
    public GJaxbExperimentalPlan.SelectedProcess createGJaxbExperimentalPlanSelectedProcess() {
        return new GJaxbExperimentalPlan.SelectedProcess();
    }

    /**
     * Create an instance of {@link GJaxbExperimentalPlan.SelectedRangeStrategies }
     * 
     */
    public GJaxbExperimentalPlan.SelectedRangeStrategies createGJaxbExperimentalPlanSelectedRangeStrategies() {
        return new GJaxbExperimentalPlan.SelectedRangeStrategies();
    }

    /**
     * Create an instance of {@link GJaxbGlobalCampaign }
     * 
     */
    public GJaxbGlobalCampaign createGJaxbGlobalCampaign() {
        return new GJaxbGlobalCampaign();
    }

    /**
     * Create an instance of {@link GJaxbCampaign.ProcessesToDeploy.AnotherProcess.ProcessVariant }
     * 
     */
    public GJaxbCampaign.ProcessesToDeploy.AnotherProcess.ProcessVariant createGJaxbCampaignProcessesToDeployAnotherProcessProcessVariant() {
        // Four levels deep; the name grows with each enclosing class, so renaming any outer class
        // changes this method name too.
        return new GJaxbCampaign.ProcessesToDeploy.AnotherProcess.ProcessVariant();
    }

    /**
     * Create an instance of {@link GJaxbSampledProcess.InputData.Data }
     * 
     */
    public GJaxbSampledProcess.InputData.Data createGJaxbSampledProcessInputDataData() {
        // The inner name Data repeats the tail of InputData, so the joined method name ends in
        // DataData; it follows the same joining rule.
        return new GJaxbSampledProcess.InputData.Data();
    }

    

}
