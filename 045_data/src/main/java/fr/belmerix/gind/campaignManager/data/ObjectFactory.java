/*
 * Supplies JAXB with one no-argument factory method per bound type of this package, covering
 * top-level classes and static nested classes such as request, response, property and selection
 * holders. Each method builds a fresh object with `new` and returns it, so nothing is cached and
 * no state is shared between calls. The class also keeps no fields of its own. Because the class
 * is marked as an XML registry, JAXB can read the return types of these methods to learn which
 * classes belong to the package when a context is built from it. No method here wraps its result
 * in a JAXBElement, so only plain bound objects come out of this factory.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * The registry marker is what JAXB looks for when a context is created from this class or package.
 * Removing it would stop the factory methods from being read as type declarations.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * A public no-argument constructor lets JAXB instantiate the registry reflectively; it only
	 * delegates to the superclass constructor.
	 */
	public ObjectFactory() {
		super();
	}

	/**
	 * The caller owns the returned object. Two calls never yield the same object, so fields set on
	 * one result never leak into another.
	 */
	public GJaxbImpedanceComparison createGJaxbImpedanceComparison() {
		return new GJaxbImpedanceComparison();
	}

	public GJaxbScenario createGJaxbScenario() {
		return new GJaxbScenario();
	}

	public GJaxbStatistic createGJaxbStatistic() {
		return new GJaxbStatistic();
	}

	public GJaxbScenariosManagement createGJaxbScenariosManagement() {
		return new GJaxbScenariosManagement();
	}

	public GJaxbConceptConsidered createGJaxbConceptConsidered() {
		return new GJaxbConceptConsidered();
	}

	public GJaxbDataGranularity createGJaxbDataGranularity() {
		return new GJaxbDataGranularity();
	}

	public GJaxbProperty createGJaxbProperty() {
		return new GJaxbProperty();
	}

	public GJaxbSampledProcess createGJaxbSampledProcess() {
		return new GJaxbSampledProcess();
	}

	public GJaxbSample createGJaxbSample() {
		return new GJaxbSample();
	}

	public GJaxbSampling createGJaxbSampling() {
		return new GJaxbSampling();
	}

	public GJaxbExperimentalPlan createGJaxbExperimentalPlan() {
		return new GJaxbExperimentalPlan();
	}

	/**
	 * A nested type's method name joins the outer and inner class names. `new Outer.Inner()` with
	 * no enclosing instance only compiles for a static nested class, so Operation needs no parent
	 * comparison object.
	 */
	public GJaxbImpedanceComparison.Operation createGJaxbImpedanceComparisonOperation() {
		return new GJaxbImpedanceComparison.Operation();
	}

	public GJaxbAndExp createGJaxbAndExp() {
		return new GJaxbAndExp();
	}

	public GJaxbExpression createGJaxbExpression() {
		return new GJaxbExpression();
	}

	public GJaxbOrExp createGJaxbOrExp() {
		return new GJaxbOrExp();
	}

	public GJaxbImpedance createGJaxbImpedance() {
		return new GJaxbImpedance();
	}

	public GJaxbNumericValue createGJaxbNumericValue() {
		return new GJaxbNumericValue();
	}

	public GJaxbSpecificAnalysis createGJaxbSpecificAnalysis() {
		return new GJaxbSpecificAnalysis();
	}

	public GJaxbProcessToDeploy createGJaxbProcessToDeploy() {
		return new GJaxbProcessToDeploy();
	}

	public GJaxbResourceType createGJaxbResourceType() {
		return new GJaxbResourceType();
	}

	public GJaxbInputRequest createGJaxbInputRequest() {
		return new GJaxbInputRequest();
	}

	/**
	 * Request and Response each get their own method, so both nested types are declared to JAXB
	 * alongside GJaxbScenario itself.
	 */
	public GJaxbScenario.Request createGJaxbScenarioRequest() {
		return new GJaxbScenario.Request();
	}

	public GJaxbScenario.Response createGJaxbScenarioResponse() {
		return new GJaxbScenario.Response();
	}

	public GJaxbStatistic.StatisticImpedance createGJaxbStatisticStatisticImpedance() {
		return new GJaxbStatistic.StatisticImpedance();
	}

	/**
	 * Top-level and nested creators are interleaved here, and their order has no effect on the
	 * types JAXB registers.
	 */
	public GJaxbGlobalManagement createGJaxbGlobalManagement() {
		return new GJaxbGlobalManagement();
	}

	public GJaxbScenariosManagement.PredefinedRiskScenario createGJaxbScenariosManagementPredefinedRiskScenario() {
		return new GJaxbScenariosManagement.PredefinedRiskScenario();
	}

	public GJaxbRisksManagement createGJaxbRisksManagement() {
		return new GJaxbRisksManagement();
	}

	public GJaxbConceptConsidered.Property createGJaxbConceptConsideredProperty() {
		return new GJaxbConceptConsidered.Property();
	}

	public GJaxbDataProperty createGJaxbDataProperty() {
		return new GJaxbDataProperty();
	}

	public GJaxbDataGranularity.PossibleDataProperties createGJaxbDataGranularityPossibleDataProperties() {
		return new GJaxbDataGranularity.PossibleDataProperties();
	}

	public GJaxbInputData createGJaxbInputData() {
		return new GJaxbInputData();
	}

	public GJaxbResourceGranularity createGJaxbResourceGranularity() {
		return new GJaxbResourceGranularity();
	}

	public GJaxbGranularityType createGJaxbGranularityType() {
		return new GJaxbGranularityType();
	}

	public GJaxbGranularityBOMProperties createGJaxbGranularityBOMProperties() {
		return new GJaxbGranularityBOMProperties();
	}

	public GJaxbGranularityProperties createGJaxbGranularityProperties() {
		return new GJaxbGranularityProperties();
	}

	public GJaxbFunction createGJaxbFunction() {
		return new GJaxbFunction();
	}

	public GJaxbFunctions createGJaxbFunctions() {
		return new GJaxbFunctions();
	}

	public GJaxbOrganization createGJaxbOrganization() {
		return new GJaxbOrganization();
	}

	public GJaxbOrganizations createGJaxbOrganizations() {
		return new GJaxbOrganizations();
	}

	public GJaxbOpportunityThreat createGJaxbOpportunityThreat() {
		return new GJaxbOpportunityThreat();
	}

	public GJaxbOpportunityThreats createGJaxbOpportunityThreats() {
		return new GJaxbOpportunityThreats();
	}

	public GJaxbRscOrRscCategory createGJaxbRscOrRscCategory() {
		return new GJaxbRscOrRscCategory();
	}

	public GJaxbResourcesOrResourceCategories createGJaxbResourcesOrResourceCategories() {
		return new GJaxbResourcesOrResourceCategories();
	}

	public GJaxbGranularity createGJaxbGranularity() {
		return new GJaxbGranularity();
	}

	/**
	 * Nested holders such as Model, ModifiedTasks, InputData and ByTime are created on their own.
	 * The outer objects are not filled in, so the caller must attach each holder to its parent.
	 */
	public GJaxbProperty.Model createGJaxbPropertyModel() {
		return new GJaxbProperty.Model();
	}

	public GJaxbSampledProcess.ModifiedTasks createGJaxbSampledProcessModifiedTasks() {
		return new GJaxbSampledProcess.ModifiedTasks();
	}

	public GJaxbSampledProcess.InputData createGJaxbSampledProcessInputData() {
		return new GJaxbSampledProcess.InputData();
	}

	public GJaxbSample.ModifiedNodesInWorld createGJaxbSampleModifiedNodesInWorld() {
		return new GJaxbSample.ModifiedNodesInWorld();
	}

	public GJaxbSampling.ByTime createGJaxbSamplingByTime() {
		return new GJaxbSampling.ByTime();
	}

	public GJaxbExperimentalPlan.SelectedProcess createGJaxbExperimentalPlanSelectedProcess() {
		return new GJaxbExperimentalPlan.SelectedProcess();
	}

	public GJaxbExperimentalPlan.SelectedImpedances createGJaxbExperimentalPlanSelectedImpedances() {
		return new GJaxbExperimentalPlan.SelectedImpedances();
	}

	public GJaxbExperimentalPlan.SelectedImpedanceRangeStrategies createGJaxbExperimentalPlanSelectedImpedanceRangeStrategies() {
		return new GJaxbExperimentalPlan.SelectedImpedanceRangeStrategies();
	}

	/**
	 * The campaign types come last. A new bound class added to the package should get a matching
	 * method here, so that a context built from this factory also knows it.
	 */
	public GJaxbCampaign createGJaxbCampaign() {
		return new GJaxbCampaign();
	}

	public GJaxbGlobalCampaign createGJaxbGlobalCampaign() {
		return new GJaxbGlobalCampaign();
	}

}
