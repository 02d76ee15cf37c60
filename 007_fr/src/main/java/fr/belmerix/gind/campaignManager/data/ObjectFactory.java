/*
 * Holds one factory method per bound data class, including the static nested ones. Each method
 * takes no arguments, returns a new instance from the default constructor and shares no state with
 * the others. Callers can build an object tree in any order by creating the parts here and joining
 * them with the setters or the live lists of the data classes.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * A public no-argument constructor lets the binding runtime create the factory by reflection.
	 */
	public ObjectFactory() {
	}

	public GJaxbMetricType createGJaxbMetricType() {
		return new GJaxbMetricType();
	}

	public GJaxbMetricComparison createGJaxbMetricComparison() {
		return new GJaxbMetricComparison();
	}

	public GJaxbStatistic createGJaxbStatistic() {
		return new GJaxbStatistic();
	}

	public GJaxbConceptConsidered createGJaxbConceptConsidered() {
		return new GJaxbConceptConsidered();
	}

	/**
	 * Nested types are created through their outer class name, for example GJaxbMetricType.Bounds.
	 */
	public GJaxbMetricType.Bounds createGJaxbMetricTypeBounds() {
		return new GJaxbMetricType.Bounds();
	}

	public GJaxbMetricType.PossibleValues createGJaxbMetricTypePossibleValues() {
		return new GJaxbMetricType.PossibleValues();
	}

	public GJaxbMetricComparison.Operation createGJaxbMetricComparisonOperation() {
		return new GJaxbMetricComparison.Operation();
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

	public GJaxbMetric createGJaxbMetric() {
		return new GJaxbMetric();
	}

	/**
	 * Its jsonResult list stays null until getJsonResult is first called, so isSetJsonResult
	 * reports false on a fresh instance.
	 */
	public GJaxbSpecificAnalysis createGJaxbSpecificAnalysis() {
		return new GJaxbSpecificAnalysis();
	}

	/**
	 * The new scenario has every reference field null, success false and time 0. The metric list
	 * is only allocated on the first getMetric call.
	 */
	public GJaxbScenario createGJaxbScenario() {
		return new GJaxbScenario();
	}

	public GJaxbInputDeploymentInformation createGJaxbInputDeploymentInformation() {
		return new GJaxbInputDeploymentInformation();
	}

	public GJaxbResourceType createGJaxbResourceType() {
		return new GJaxbResourceType();
	}

	public GJaxbInputRequest createGJaxbInputRequest() {
		return new GJaxbInputRequest();
	}

	public GJaxbStatistic.NumericalMetric createGJaxbStatisticNumericalMetric() {
		return new GJaxbStatistic.NumericalMetric();
	}

	/**
	 * All four boolean flags start false. globalManagement and scenariosManagement start null
	 * until they are set.
	 */
	public GJaxbRisksManagement createGJaxbRisksManagement() {
		return new GJaxbRisksManagement();
	}

	public GJaxbConceptConsidered.Property createGJaxbConceptConsideredProperty() {
		return new GJaxbConceptConsidered.Property();
	}

	public GJaxbDataProperty createGJaxbDataProperty() {
		return new GJaxbDataProperty();
	}

	public GJaxbDataGranularity createGJaxbDataGranularity() {
		return new GJaxbDataGranularity();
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

	public GJaxbPartner createGJaxbPartner() {
		return new GJaxbPartner();
	}

	public GJaxbPartners createGJaxbPartners() {
		return new GJaxbPartners();
	}

	public GJaxbGranularity createGJaxbGranularity() {
		return new GJaxbGranularity();
	}

	public GJaxbExperimentalPlan createGJaxbExperimentalPlan() {
		return new GJaxbExperimentalPlan();
	}

	public GJaxbCampaign createGJaxbCampaign() {
		return new GJaxbCampaign();
	}

	public GJaxbGlobalCampaign createGJaxbGlobalCampaign() {
		return new GJaxbGlobalCampaign();
	}

	/**
	 * GJaxbStatistic.NumericalMetric uses these values for its min, max and average fields.
	 */
	public GJaxbNumericValue createGJaxbNumericValue() {
		return new GJaxbNumericValue();
	}

}
