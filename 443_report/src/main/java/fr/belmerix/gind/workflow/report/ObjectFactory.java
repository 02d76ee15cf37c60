package fr.belmerix.gind.workflow.report;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.workflow.report package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema
	 * derived classes for package: fr.belmerix.gind.workflow.report
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GJaxbErrorReport }
	 * 
	 */
	public GJaxbErrorReport createGJaxbErrorReport() {
		// Every call builds a new empty instance with nothing cached or shared between calls, so a
		// result can be changed without touching objects returned earlier.
		return new GJaxbErrorReport();
	}

	/**
	 * Create an instance of {@link GJaxbProgressionReport }
	 * 
	 */
	public GJaxbProgressionReport createGJaxbProgressionReport() {
		return new GJaxbProgressionReport();
	}

	/**
	 * Create an instance of {@link GJaxbErrorReport.Repair }
	 * 
	 */
	public GJaxbErrorReport.Repair createGJaxbErrorReportRepair() {
		// The new Repair is not attached to any GJaxbErrorReport; the caller has to set it on the
		// enclosing report, or it is left out when that report is marshalled.
		return new GJaxbErrorReport.Repair();
	}

	/**
	 * Create an instance of {@link GJaxbErrorReport.Repair.NoneFunctionForObjective }
	 * 
	 */
	public GJaxbErrorReport.Repair.NoneFunctionForObjective createGJaxbErrorReportRepairNoneFunctionForObjective() {
		return new GJaxbErrorReport.Repair.NoneFunctionForObjective();
	}

	/**
	 * Create an instance of
	 * {@link GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective }
	 * 
	 */
	public GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective createGJaxbErrorReportRepairNoneActorAuthorizedToActOnTheGoodImpactedByTheObjective() {
		return new GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective();
	}

	/**
	 * Create an instance of
	 * {@link GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective.ImpactedGood }
	 * 
	 */
	public GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective.ImpactedGood createGJaxbErrorReportRepairNoneActorAuthorizedToActOnTheGoodImpactedByTheObjectiveImpactedGood() {
		// Nesting is not wired up here either: the ImpactedGood has to be placed under its
		// NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective parent, which in turn has to sit
		// under a Repair.
		return new GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective.ImpactedGood();
	}

	/**
	 * Create an instance of {@link GJaxbErrorReport.Repair.NoneActorForFunction }
	 * 
	 */
	public GJaxbErrorReport.Repair.NoneActorForFunction createGJaxbErrorReportRepairNoneActorForFunction() {
		return new GJaxbErrorReport.Repair.NoneActorForFunction();
	}

	/**
	 * Create an instance of {@link GJaxbDeductionProgress }
	 * 
	 */
	public GJaxbDeductionProgress createGJaxbDeductionProgress() {
		return new GJaxbDeductionProgress();
	}

	/**
	 * Create an instance of {@link GJaxbDeductionReport }
	 * 
	 */
	public GJaxbDeductionReport createGJaxbDeductionReport() {
		return new GJaxbDeductionReport();
	}

	/**
	 * Create an instance of {@link GJaxbDeductionAnalyticReport }
	 * 
	 */
	public GJaxbDeductionAnalyticReport createGJaxbDeductionAnalyticReport() {
		return new GJaxbDeductionAnalyticReport();
	}

	/**
	 * Create an instance of {@link GJaxbMessageType }
	 * 
	 */
	public GJaxbMessageType createGJaxbMessageType() {
		return new GJaxbMessageType();
	}

	/**
	 * Create an instance of {@link GJaxbError }
	 * 
	 */
	public GJaxbError createGJaxbError() {
		return new GJaxbError();
	}

	/**
	 * Create an instance of {@link GJaxbProgressionReport.GlobalProgression }
	 * 
	 */
	public GJaxbProgressionReport.GlobalProgression createGJaxbProgressionReportGlobalProgression() {
		// GlobalProgression and CurrentScenarioProgression are separate nested types; each has to
		// be set on a GJaxbProgressionReport by the caller before it takes part in that report.
		return new GJaxbProgressionReport.GlobalProgression();
	}

	/**
	 * Create an instance of {@link GJaxbProgressionReport.CurrentScenarioProgression }
	 * 
	 */
	public GJaxbProgressionReport.CurrentScenarioProgression createGJaxbProgressionReportCurrentScenarioProgression() {
		return new GJaxbProgressionReport.CurrentScenarioProgression();
	}

	/**
	 * Create an instance of {@link GJaxbStepType }
	 * 
	 */
	public GJaxbStepType createGJaxbStepType() {
		return new GJaxbStepType();
	}

	/**
	 * Create an instance of {@link GJaxbErrorReport.Repair.NoneFunctionForObjective.Objective }
	 * 
	 */
	public GJaxbErrorReport.Repair.NoneFunctionForObjective.Objective createGJaxbErrorReportRepairNoneFunctionForObjectiveObjective() {
		// The Objective stays detached until the caller adds it to a NoneFunctionForObjective.
		return new GJaxbErrorReport.Repair.NoneFunctionForObjective.Objective();
	}

	/**
	 * Create an instance of
	 * {@link GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective.ImpactedGood.Good }
	 * 
	 */
	public GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective.ImpactedGood.Good createGJaxbErrorReportRepairNoneActorAuthorizedToActOnTheGoodImpactedByTheObjectiveImpactedGoodGood() {
		return new GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective.ImpactedGood.Good();
	}

	/**
	 * Create an instance of
	 * {@link GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective.ImpactedGood.Function }
	 * 
	 */
	public GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective.ImpactedGood.Function createGJaxbErrorReportRepairNoneActorAuthorizedToActOnTheGoodImpactedByTheObjectiveImpactedGoodFunction() {
		return new GJaxbErrorReport.Repair.NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective.ImpactedGood.Function();
	}

	/**
	 * Create an instance of {@link GJaxbErrorReport.Repair.NoneActorForFunction.Function }
	 * 
	 */
	public GJaxbErrorReport.Repair.NoneActorForFunction.Function createGJaxbErrorReportRepairNoneActorForFunctionFunction() {
		// This Function is a different class from ImpactedGood.Function even though both share the
		// simple name, so pick the factory method that matches the parent object being filled in.
		return new GJaxbErrorReport.Repair.NoneActorForFunction.Function();
	}

	/**
	 * Create an instance of {@link GJaxbEntry }
	 * 
	 */
	public GJaxbEntry createGJaxbEntry() {
		return new GJaxbEntry();
	}

	/**
	 * Create an instance of {@link GJaxbData }
	 * 
	 */
	public GJaxbData createGJaxbData() {
		return new GJaxbData();
	}

	/**
	 * Create an instance of {@link GJaxbReport }
	 * 
	 */
	public GJaxbReport createGJaxbReport() {
		return new GJaxbReport();
	}

	/**
	 * Create an instance of {@link GJaxbResult }
	 * 
	 */
	public GJaxbResult createGJaxbResult() {
		return new GJaxbResult();
	}

	/**
	 * Create an instance of {@link GJaxbAnalyticReport }
	 * 
	 */
	public GJaxbAnalyticReport createGJaxbAnalyticReport() {
		return new GJaxbAnalyticReport();
	}

	/**
	 * Create an instance of {@link GJaxbReports }
	 * 
	 */
	public GJaxbReports createGJaxbReports() {
		return new GJaxbReports();
	}

}
