package fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes;

import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.deduction.domain.AbstractNodeModel;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Actor;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Function;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Resource;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.utils.resources.ConceptResources;
import fr.belmerix.gind.workflow.utils.indicators.HLIndicatorManager;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A task of a deduced process: it carries out a function, by the actor assigned to it, between its
 * expected start and end. Its model is a collaborative Task that the prio engine runs as a human
 * task.
 */
public class Task extends FlowNode {

	/**
	 * The resources a task consumes.
	 */
	public static class Consumes {
		private final List<Resource<?>> resources = new ArrayList<>();

		public List<Resource<?>> getResources() {
			return resources;
		}
	}

	private Function function = null;
	private Actor<?> assignedActor = null;
	private LocalDateTime expectedStart = null;
	private LocalDateTime expectedEnd = null;

	public Task(GJaxbNode model, UsecaseModelManager ucManager) {
		super(model, ucManager);
	}

	/**
	 * A new task node named as the function it carries out.
	 */
	public Task(Function function, UsecaseModelManager ucManager) {
		this(createNode(function.getName()), ucManager);
		setFunction(function);
	}

	protected static GJaxbNode createNode(String name) {
		GJaxbNode node = new GJaxbNode();
		node.setId("task_" + UUID.randomUUID().toString());
		node.setType(GenericModelHelper.collab("Task"));
		node.getRole().add("task");
		node.getRole().add("human_task");
		node.getProperty().add(GenericModelHelper.createProperty("name", name));
		node.getProperty().add(GenericModelHelper.createProperty("requires", "[]"));
		return node;
	}

	public Function getFunction() {
		return function;
	}

	/**
	 * The function carried out; the task's "invokedFunction" names it, and its duration and cost
	 * (theoric values of the function) become the task's.
	 */
	public void setFunction(Function function) {
		this.function = function;
		if (function != null) {
			GenericModelHelper.findProperty("invokedFunction", getModel().getProperty(), true)
					.setValue("[[{\"name\":\"id\",\"value\":\"" + function.getId() + "\"},{\"name\":\"name\",\"value\":\"" + function.getName().replace("\"", "'") + "\"}]]");
			for (String impedance : new String[] { "duration", "cost" }) {
				Float value = HLIndicatorManager.getPrecise(readFunctionValue(impedance));
				if (value != null) {
					GenericModelHelper.findProperty(impedance, getModel().getProperty(), true).setValue("[[{\"name\":\"value\",\"value\":\"" + value + "\"}]]");
				}
			}
		}
	}

	private GJaxbIndicatorValueType readFunctionValue(String name) {
		try {
			return function.getIndicatorValue(name);
		} catch (Exception e) {
			return null;
		}
	}

	public Actor<?> getAssignedActor() {
		return assignedActor;
	}

	/**
	 * The actor carrying out the task; the task's "assigned to" and its colour name it.
	 */
	public void setAssignedActor(Actor<?> assignedActor) {
		this.assignedActor = assignedActor;
		if (assignedActor != null) {
			GenericModelHelper.findProperty("assigned to", getModel().getProperty(), true).setValue(assignedActor.getName());
		}
	}

	public LocalDateTime getExpectedStart() {
		return expectedStart;
	}

	public void setExpectedStart(LocalDateTime expectedStart) {
		this.expectedStart = expectedStart;
	}

	public LocalDateTime getExpectedEnd() {
		return expectedEnd;
	}

	public void setExpectedEnd(LocalDateTime expectedEnd) {
		this.expectedEnd = expectedEnd;
	}

	/**
	 * The duration of the task in minutes: the precise theoric duration of its function (its
	 * "Function:duration" indicator or "duration" property), 0 when it has none.
	 */
	public long getDurationInMinutes() {
		if (function == null) {
			return 0;
		}
		GJaxbIndicatorValueType value = readFunctionValue("Function:duration");
		Float precise = HLIndicatorManager.getPrecise(value);
		return precise == null ? 0 : Math.round(precise);
	}

	/**
	 * The resources the task consumes: those of the knowledge space its function requires.
	 */
	public Consumes getConsumes() {
		Consumes consumes = new Consumes();
		if (function != null) {
			for (ConceptResources.ConceptNeed need : ConceptResources.needs(function.getModel())) {
				AbstractNodeModel<?> node = getUcManager().findNodeInstanceById(need.id());
				if (node instanceof Resource<?> && !consumes.getResources().contains(node)) {
					consumes.getResources().add((Resource<?>) node);
				}
			}
		}
		return consumes;
	}

	/**
	 * Writes the value of each indicator computed on functions onto the task (a property named by
	 * the indicator id).
	 */
	public void evaluateIndicators() throws Exception {
		HLIndicatorManager indMan = getUcManager().getIndicatorManager();
		for (Map.Entry<String, Indicator> entry : indMan.getIndicators().entrySet()) {
			if (GenericModelHelper.collab("Function").equals(entry.getValue().getDefinition().getConcept())) {
				GJaxbIndicatorValueType value = indMan.evaluateIndicatorOnTask(entry.getValue(), this);
				if (value != null) {
					GJaxbProperty prop = GenericModelHelper.findProperty(entry.getKey(), getModel().getProperty(), true);
					prop.setValue(HLIndicatorManager.writeValue(value));
				}
			}
		}
	}
}
