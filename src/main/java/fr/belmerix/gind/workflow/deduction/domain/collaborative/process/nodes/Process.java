/*
 * Holds a deduced process as objects: its process node, its own start and end events, its tasks,
 * and the sequence and event flows between them. In this class, link is the only place a sequence
 * flow is created, and it registers each flow on the process and on both endpoints so predecessor
 * and successor checks see it. buildFromGenericModel reads a generic model into this structure,
 * and toGenericModel writes it back out. Parent nodes and edge endpoints are set only at export,
 * and sub-process tasks nest their process inline.
 */
package fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes;

import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaignConfiguration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.edges.Event_Flow;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.edges.Sequence_Flow;
import fr.belmerix.gind.workflow.utils.indicators.HLIndicatorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.namespace.QName;

/**
 * A deduced process: its tasks between a start and an end event, linked by sequence flows, and the
 * event flows towards its corrections. Its generic model is a process the prio engine can run.
 */
public class Process extends FlowNode {

	private final Event startEvent;
	private final Event endEvent;
	private final List<Task> tasks = new ArrayList<>();
	private final List<Sequence_Flow> sequenceFlows = new ArrayList<>();
	private final List<Event_Flow> eventFlows = new ArrayList<>();

	/**
	 * Creates a fresh node and fresh start and end events; a null status leaves the node without a
	 * status.
	 */
	public Process(String name, GJaxbStatusType status, UsecaseModelManager ucManager) {
		this(createNode(name, status), Event.create(true, ucManager), Event.create(false, ucManager), ucManager);
	}

	private Process(GJaxbNode model, Event startEvent, Event endEvent, UsecaseModelManager ucManager) {
		super(model, ucManager);
		this.startEvent = startEvent;
		this.endEvent = endEvent;
	}

	private static GJaxbNode createNode(String name, GJaxbStatusType status) {
		GJaxbNode node = new GJaxbNode();
		node.setId("process_" + UUID.randomUUID().toString());
		node.setType(new QName("http://fr.belmerix.gind/core-model", "Process"));
		node.getRole().add("process");
		node.getRole().add("task");
		node.getRole().add("scope");
		if (status != null) {
			node.getStatus().add(status);
		}
		node.getProperty().add(GenericModelHelper.createProperty("name", name));
		return node;
	}

	public Event getStartEvent() {
		return startEvent;
	}

	public Event getEndEvent() {
		return endEvent;
	}

	public void addTask(Task task) {
		if (!tasks.contains(task)) {
			tasks.add(task);
		}
	}

	public Task[] getTasks() {
		return tasks.toArray(new Task[tasks.size()]);
	}

	public List<Sequence_Flow> getSequenceFlows() {
		return sequenceFlows;
	}

	/**
	 * This live list is filled from outside; its flows are exported, but they are never registered
	 * on their endpoints' predecessor or successor lists.
	 */
	public List<Event_Flow> getEventFlows() {
		return eventFlows;
	}

	public HLIndicatorManager getIndicatorManager() {
		return getUcManager().getIndicatorManager();
	}

	/**
	 * Links two nodes of the process by a new sequence flow.
	 */
	public Sequence_Flow link(FlowNode source, FlowNode target) {
		// Each new flow is recorded on both ends, which the unconnected-task check in
		// buildFromGenericModel and getPredecessorTasks rely on.
		Sequence_Flow flow = new Sequence_Flow("SequenceFlow", getUcManager(), source, target);
		sequenceFlows.add(flow);
		source.addDirectSuccessors(flow);
		target.addDirectPredecessors(flow);
		return flow;
	}

	/**
	 * The process of a generic model: its collaborative (or core) Process node, start and end
	 * events, tasks and sequence flows; a model without events gets them, linked to the tasks that
	 * have no predecessor or no successor.
	 */
	public static Process buildFromGenericModel(GJaxbGenericModel model, UsecaseModelManager ucManager, GJaxbCampaignConfiguration potentialitiesManagement) throws Exception {
		GJaxbNode processNode = null;
		Event start = null;
		Event end = null;
		Map<String, FlowNode> nodes = new HashMap<>();
		List<Task> tasks = new ArrayList<>();
		for (GJaxbNode node : model.getNode()) {
			// A node without a type gets an empty local name, matches no branch and is dropped.
			String type = node.getType() == null ? "" : node.getType().getLocalPart();
			if (type.equals("Process")) {
				processNode = node;
			} else if (type.equals("Start_Event") || type.equals("StartEvent")) {
				// If several start events appear, each is kept in nodes for edge lookup, but only
				// the last one becomes the process start.
				start = new Event(node, ucManager);
				nodes.put(node.getId(), start);
			} else if (type.equals("End_Event") || type.equals("EndEvent")) {
				end = new Event(node, ucManager);
				nodes.put(node.getId(), end);
			} else if (type.endsWith("Task")) {
				// Any local name ending in Task becomes a plain Task, not a SubProcess_Task.
				Task task = new Task(node, ucManager);
				tasks.add(task);
				nodes.put(node.getId(), task);
			}
		}
		// Missing parts are created: without a Process node, an active node named after the model;
		// without events, fresh ones.
		Process process = new Process(processNode != null ? processNode : createNode(model.getName(), GJaxbStatusType.ACTIVE), start != null ? start : Event.create(true, ucManager),
				end != null ? end : Event.create(false, ucManager), ucManager);
		tasks.forEach(process::addTask);
		for (GJaxbEdge edge : model.getEdge()) {
			String type = edge.getType() == null ? "" : edge.getType().getLocalPart();
			// Edges touching a node not recorded in nodes, such as the Process node or an untyped
			// node, are skipped.
			if ((type.equals("Sequence_Flow") || type.equals("SequenceFlow")) && edge.getSource() != null && edge.getTarget() != null) {
				FlowNode source = nodes.get(edge.getSource().getId());
				FlowNode target = nodes.get(edge.getTarget().getId());
				if (source != null && target != null) {
					process.link(source, target);
				}
			}
		}
		// Runs after every edge is linked, so only tasks left without flows are attached; a task
		// with no flows at all is linked both from start and to end.
		for (Task task : tasks) {
			if (task.getDirectPredecessors().isEmpty()) {
				process.link(process.getStartEvent(), task);
			}
			if (task.getDirectSuccessors().isEmpty()) {
				process.link(task, process.getEndEvent());
			}
		}
		return process;
	}

	/**
	 * The generic model of the process: its process node, events, tasks (a sub-process task holding
	 * the nodes of its process), sequence and event flows.
	 */
	public GJaxbGenericModel toGenericModel() {
		GJaxbGenericModel model = new GJaxbGenericModel();
		model.setName(getName());
		model.setInstanceId("model_instance_" + UUID.randomUUID().toString());
		addTo(model, null);
		return model;
	}

	private void addTo(GJaxbGenericModel model, GJaxbNode parent) {
		GJaxbNode scope = parent;
		// A null parent marks the top process: its own node is added and becomes the parent scope.
		if (parent == null) {
			scope = getModel();
			model.getNode().add(scope);
		}
		for (FlowNode node : List.of(startEvent, endEvent)) {
			node.getModel().setParentNode(scope);
			model.getNode().add(node.getModel());
		}
		for (Task task : tasks) {
			task.getModel().setParentNode(scope);
			model.getNode().add(task.getModel());
			// A sub-process is exported inline: its events and tasks take this task's node as
			// parent, and no process node is added for it.
			if (task instanceof SubProcess_Task && ((SubProcess_Task) task).getSubProcess() != null) {
				((SubProcess_Task) task).getSubProcess().addTo(model, task.getModel());
			}
		}
		for (Sequence_Flow flow : sequenceFlows) {
			// Endpoints are written from the current FlowNode models at export time, not when the
			// flow was linked.
			flow.getModel().setSource(flow.getSource().getModel());
			flow.getModel().setTarget(flow.getTarget().getModel());
			model.getEdge().add(flow.getModel());
		}
		for (Event_Flow flow : eventFlows) {
			flow.getModel().setSource(flow.getSource().getModel());
			flow.getModel().setTarget(flow.getTarget().getModel());
			model.getEdge().add(flow.getModel());
		}
	}

	@Override
	public String toString() {
		// Lists only sequence flows, one "source -> target" per line.
		StringBuilder res = new StringBuilder("Process[" + getName() + "]");
		for (Sequence_Flow flow : sequenceFlows) {
			res.append("\n  ").append(flow.getSource().getName()).append(" -> ").append(flow.getTarget().getName());
		}
		return res.toString();
	}
}
