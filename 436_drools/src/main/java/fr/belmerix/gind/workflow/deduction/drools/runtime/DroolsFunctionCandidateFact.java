/*
 * Drools fact for a function proposed to satisfy an objective, carrying identifiers, pertinence
 * and priority for rules to match on. The full constructor also keeps the objective, the function
 * and an indicator manager so calculateGraphKPI can evaluate a function indicator on a
 * reconstituted process. buildProcessFromFunctionRecursively builds that process, and
 * DroolsActorCandidateFact reuses it. It creates a generic model with one task per related
 * function and copies each function's indicator values into task properties. It links tasks by
 * sequence flows from the needs, implies and supports relations and wires any unlinked task to
 * start and end events. getAllGraphConsumedResources only sees resources after a KPI call has
 * built the process.
 */
package fr.belmerix.gind.workflow.deduction.drools.runtime;

import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaignConfiguration;
import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbSimulatedValue;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Function;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Resource;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.Objective;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Task;
import fr.belmerix.gind.workflow.utils.indicators.HLIndicatorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DroolsFunctionCandidateFact {

	private final String candidateId;
	private final String objectiveId;
	private final String objectiveName;
	private final String functionId;
	private final String functionName;
	private final double pertinence;
	private final float priority;

	// Needed for KPI graph simulation
	Objective objective = null;
	Function mainFunction = null;
	HLIndicatorManager indMan = null;
	/**
	 * Built lazily by calculateGraphKPI, and read by getAllGraphConsumedResources, which returns
	 * an empty list until then.
	 */
	fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Process reconstitutedProcess = null;
	GJaxbCampaignConfiguration potentialitiesManagement = null;
	Map<String, GJaxbIndicatorValueType> indicatorValues = new HashMap<String, GJaxbIndicatorValueType>();

	public DroolsFunctionCandidateFact(String candidateId, Objective objective, Function mainFunction,
			Double pertinence, Float priority,
			GJaxbCampaignConfiguration potentialitiesManagement) {
		// pertinence and priority are unboxed here, so null values throw a NullPointerException;
		// objective and mainFunction must also be non-null.
		this(candidateId, objective.getId(), objective.getName(), mainFunction.getId(), mainFunction.getName(),
				pertinence.doubleValue(), priority.floatValue());
		this.objective = objective;
		this.mainFunction = mainFunction;
		this.indMan = mainFunction.getUcManager().getIndicatorManager();
		this.potentialitiesManagement = potentialitiesManagement;
	}

	/**
	 * Resources consumed by the tasks of the reconstituted process; empty while no
	 * process has been reconstituted yet.
	 */
	public List<Resource<?>> getAllGraphConsumedResources() {
		List<Resource<?>> result = new ArrayList<>();
		if (reconstitutedProcess != null) {
			// Resources from every task are appended in task order, so a resource consumed by
			// several tasks appears once per task.
			Arrays.asList(reconstitutedProcess.getTasks()).stream()
					.forEach(t -> result.addAll(t.getConsumes().getResources()));
		}
		return result;
	}

	public float calculateGraphKPI(String indicatorName) throws Exception {
		float result = 0;

		// Recursive built
		if (mainFunction != null) {
			// Same "Function:" prefix as the indicator registry; an unknown indicator throws
			// before the process is built.
			if (!indMan.getIndicators().containsKey("Function:" + indicatorName)) {
				throw new Exception("This KPI doesn't exist: " + indicatorName);
			}
			// Base test
			GJaxbIndicatorValueType indicatorValue = this.indicatorValues.get(indicatorName + "_preciseGraph");
			if (indicatorValue == null) {

				// Needed to reconstituted the graph process
				if (reconstitutedProcess == null) {
					// Unlike the actor fact, no actor is assigned to the tasks, so the KPI
					// reflects the function graph alone.
					reconstitutedProcess = buildProcessFromFunctionRecursively(mainFunction, indMan, this.potentialitiesManagement);
				}
				// Search main Task
				Task mainTask = Arrays.asList(reconstitutedProcess.getTasks()).stream()
						.filter(t -> t.getFunction().getId().equals(mainFunction.getId())).findFirst().orElse(null);
				// Calculate KPI
				Indicator indicator = indMan.getIndicators().get("Function:" + indicatorName);
				indicatorValue = indMan.evaluateIndicatorOnTask(indicator, mainTask);
				// Only non-null evaluations are cached, so a null result is recomputed on later
				// calls.
				if (indicatorValue != null) {
					indicatorValues.put(indicatorName + "_preciseGraph", indicatorValue);
				}
			}
			// Returns 0 when the evaluation has no precise theoretical value.
			if (indicatorValue != null && indicatorValue.isSetTheoricValue()
					&& indicatorValue.getTheoricValue().isSetPrecise()) {
				result = indicatorValue.getTheoricValue().getPrecise();
			}
		}
		return result;
	}

	public static fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Process buildProcessFromFunctionRecursively(Function mainFunction, HLIndicatorManager indMan, GJaxbCampaignConfiguration potentialitiesManagement)
			throws Exception {
		// Build a synthetic process from the function and its support/need/implication graph.
		// The built process is then used to evaluate function-based indicators on its tasks.
		Map<String, Function> functionsById = new LinkedHashMap<>();
		// The main function goes in first, so with LinkedHashMap ordering its task is created
		// first, and putIfAbsent keeps one Function per id when the recursive walk repeats one.
		functionsById.put(mainFunction.getId(), mainFunction);
		for (Function function : mainFunction.getAllFunctionsRecursively().values()) {
			functionsById.putIfAbsent(function.getId(), function);
		}

		GJaxbGenericModel processModel = new GJaxbGenericModel();
		GJaxbNode processNode = EffectiveMetaModelPluginManager.getInstance()
				.createNodeConcept(GenericModelHelper.collab("Process"));
		// The process node is named "Process_" followed by the main function's id.
		GenericModelHelper.findProperty("name", processNode.getProperty(), true)
				.setValue("Process_" + mainFunction.getId());
		processModel.getNode().add(processNode);

		GJaxbNode startEventNode = EffectiveMetaModelPluginManager.getInstance()
				.createNodeConcept(GenericModelHelper.collab("Start_Event"));
		processModel.getNode().add(startEventNode);
		GJaxbNode endEventNode = EffectiveMetaModelPluginManager.getInstance()
				.createNodeConcept(GenericModelHelper.collab("End_Event"));
		processModel.getNode().add(endEventNode);

		Map<String, GJaxbNode> taskNodesByFunctionId = new LinkedHashMap<>();
		Map<String, String> functionIdByTaskNodeId = new LinkedHashMap<>();
		for (Function function : functionsById.values()) {
			GJaxbNode taskNode = EffectiveMetaModelPluginManager.getInstance()
					.createNodeConcept(GenericModelHelper.collab("Task"));
			GenericModelHelper.findProperty("name", taskNode.getProperty(), true).setValue(function.getName());
			// Maps each generated task node id back to its function, so functions can be
			// re-attached after buildFromGenericModel creates the Task objects.
			functionIdByTaskNodeId.put(taskNode.getId(), function.getId());
			for (Map.Entry<String, Indicator> indicatorEntry : indMan.getIndicators().entrySet()) {
				Indicator indicator = indicatorEntry.getValue();
				// Only indicators whose definition concept is the collaborative "Function" concept
				// are copied onto the task.
				if (indicator.getDefinition().getConcept().equals(GenericModelHelper.collab("Function"))) {
					String indicatorId = indicatorEntry.getKey();
					GJaxbIndicatorValueType functionIndicatorValue = function.getIndicatorValue(indicatorId);
					// When the function has no value for this indicator, an empty one is created
					// so a simulated value can still be set.
					if (functionIndicatorValue == null) {
						functionIndicatorValue = new GJaxbIndicatorValueType();
					}
					functionIndicatorValue.setSimulatedValue(new GJaxbSimulatedValue());
					// The simulated value mirrors the precise theoretical value, so a theoretical
					// 4.5 becomes a simulated 4.5; otherwise it defaults to 0.
					if (functionIndicatorValue.isSetTheoricValue() && functionIndicatorValue.getTheoricValue().isSetPrecise()) {
						functionIndicatorValue.getSimulatedValue().setPrecise(functionIndicatorValue.getTheoricValue().getPrecise());
					} else {
						// Default simulated value when no theoretical value is set.
						functionIndicatorValue.getSimulatedValue().setPrecise(Float.valueOf(0));
					}
					// The indicator value is stored as marshalled JSON in the task property named
					// by the indicator key.
					GenericModelHelper.findProperty(indicatorId, taskNode.getProperty(), true)
							.setValue(JSONJAXBContext.getInstance().marshallAnyElement(functionIndicatorValue));
				}
			}
			taskNodesByFunctionId.put(function.getId(), taskNode);
			processModel.getNode().add(taskNode);
		}

		// These sets record which functions already got a flow, so only unlinked tasks are wired
		// to the start and end events below.
		Set<String> functionsWithIncomingFlow = new HashSet<>();
		Set<String> functionsWithOutgoingFlow = new HashSet<>();
		for (Function function : functionsById.values()) {
			GJaxbNode taskNode = taskNodesByFunctionId.get(function.getId());
			// needs gives a flow from the needed function to this one, implies gives a flow from
			// this one to the implied one, and supports gives a flow from the supporting function
			// to this one.
			if (function.getNeedsFunctions() != null) {
				for (Function preFunction : function.getNeedsFunctions().values()) {
					GJaxbNode preTaskNode = taskNodesByFunctionId.get(preFunction.getId());
					// Related functions outside the collected map have no task and are skipped; a
					// pair declared from both sides, such as A needs B and B implies A, gets two
					// flows.
					if (preTaskNode != null) {
						addSequenceFlow(processModel, preTaskNode, taskNode);
						functionsWithOutgoingFlow.add(preFunction.getId());
						functionsWithIncomingFlow.add(function.getId());
					}
				}
			}
			if (function.getImpliesFunctions() != null) {
				for (Function postFunction : function.getImpliesFunctions().values()) {
					GJaxbNode postTaskNode = taskNodesByFunctionId.get(postFunction.getId());
					if (postTaskNode != null) {
						addSequenceFlow(processModel, taskNode, postTaskNode);
						functionsWithOutgoingFlow.add(function.getId());
						functionsWithIncomingFlow.add(postFunction.getId());
					}
				}
			}
			if (function.getSupportsFunctions() != null) {
				for (Function supportFunction : function.getSupportsFunctions().values()) {
					GJaxbNode supportTaskNode = taskNodesByFunctionId.get(supportFunction.getId());
					if (supportTaskNode != null) {
						addSequenceFlow(processModel, supportTaskNode, taskNode);
						functionsWithOutgoingFlow.add(supportFunction.getId());
						functionsWithIncomingFlow.add(function.getId());
					}
				}
			}
		}

		// Tasks without an incoming flow start from Start_Event and tasks without an outgoing flow
		// end at End_Event; a lone function with no relations becomes Start → Task → End.
		for (Function function : functionsById.values()) {
			GJaxbNode taskNode = taskNodesByFunctionId.get(function.getId());
			if (!functionsWithIncomingFlow.contains(function.getId())) {
				addSequenceFlow(processModel, startEventNode, taskNode);
			}
			if (!functionsWithOutgoingFlow.contains(function.getId())) {
				addSequenceFlow(processModel, taskNode, endEventNode);
			}
		}

		fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Process process = fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Process
				.buildFromGenericModel(processModel, mainFunction.getUcManager(), potentialitiesManagement);
		for (Task task : process.getTasks()) {
			// Tasks are matched back to functions by their model node id; tasks not created from a
			// function, if any, keep no function.
			String functionId = functionIdByTaskNodeId.get(task.getModel().getId());
			if (functionId != null) {
				task.setFunction(functionsById.get(functionId));
			}
		}
		return process;
	}

	private static void addSequenceFlow(GJaxbGenericModel processModel, GJaxbNode source, GJaxbNode target)
			throws Exception {
		GJaxbEdge sequenceFlow = EffectiveMetaModelPluginManager.getInstance()
				.createEdgeConcept(GenericModelHelper.collab("Sequence_Flow"));
		// Edges reference the node objects themselves, so the nodes must already be in the same
		// model.
		sequenceFlow.setSource(source);
		sequenceFlow.setTarget(target);
		processModel.getEdge().add(sequenceFlow);
	}

	/**
	 * The id-only constructor leaves the domain fields null, so calculateGraphKPI returns 0 and
	 * getAllGraphConsumedResources returns an empty list.
	 */
	public DroolsFunctionCandidateFact(String candidateId, String objectiveId, String objectiveName, String functionId,
			String functionName, double pertinence, float priority) {
		this.candidateId = candidateId;
		this.objectiveId = objectiveId;
		this.objectiveName = objectiveName;
		this.functionId = functionId;
		this.functionName = functionName;
		this.pertinence = pertinence;
		this.priority = priority;
	}

	public String getCandidateId() {
		return candidateId;
	}

	public String getObjectiveId() {
		return objectiveId;
	}

	public String getObjectiveName() {
		return objectiveName;
	}

	public String getFunctionId() {
		return functionId;
	}

	public String getFunctionName() {
		return functionName;
	}

	public double getPertinence() {
		return pertinence;
	}

	public float getPriority() {
		return priority;
	}
}
