package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractBehaviour;

import java.util.ArrayList;
import java.util.List;

/**
 * A step of a process: its behaviour runs when an execution reaches it through one of its incoming
 * transitions, then the execution leaves by the outgoing transitions its controller selects. The
 * model is the element of the process model the node was compiled from.
 */
public class Node {

	protected String name = null;
	protected AbstractBehaviour behaviour = null;
	protected Scope parent = null;
	protected AbstractJaxbObject model = null;
	protected List<Transition> incomingTransitions = new ArrayList<Transition>();
	protected List<Transition> outgoingTransitions = new ArrayList<Transition>();

	public Node(String name, AbstractBehaviour behaviour) {
		this.name = name;
		setBehaviour(behaviour);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public AbstractBehaviour getBehaviour() {
		return behaviour;
	}

	public void setBehaviour(AbstractBehaviour behaviour) {
		this.behaviour = behaviour;
		if (behaviour != null) {
			behaviour.setNode(this);
		}
	}

	public AbstractJaxbObject getModel() {
		return model;
	}

	public void setModel(AbstractJaxbObject model) {
		this.model = model;
	}

	public Scope getParent() {
		return parent;
	}

	public void setParent(Scope parent) {
		this.parent = parent;
		if (parent != null && !parent.getNodes().contains(this)) {
			parent.getNodes().add(this);
			parent.childNodes.put(name, this);
		}
	}

	/**
	 * True when the node stands in a scope nested in the process (not directly in the process).
	 */
	public boolean hasParent() {
		return parent != null && !(parent instanceof Process);
	}

	/**
	 * The nearest scope holding this node; a scope is its own first scope.
	 */
	public Scope getFirstScope() {
		if (this instanceof Scope) {
			return (Scope) this;
		}
		return parent;
	}

	public Process getProcess() {
		if (this instanceof Process) {
			return (Process) this;
		}
		return parent == null ? null : parent.getProcess();
	}

	/**
	 * Runs the node's behaviour on the execution (without moving the execution on).
	 */
	public void execute(Execution execution) throws Exception {
		behaviour.execute(execution);
	}

	public List<Transition> getIncomingTransitions() {
		return incomingTransitions;
	}

	public List<Transition> getOutgoingTransitions() {
		return outgoingTransitions;
	}

	public void addIncomingTransitions(Transition transition) {
		if (!incomingTransitions.contains(transition)) {
			incomingTransitions.add(transition);
		}
	}

	public void addOutgoingTransitions(Transition transition) {
		if (!outgoingTransitions.contains(transition)) {
			outgoingTransitions.add(transition);
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + name + "]";
	}
}
