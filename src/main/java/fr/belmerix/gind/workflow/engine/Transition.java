package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

/**
 * An arc of a process from its incoming (source) node to its outgoing (target) node. An initial
 * transition has no source: executions start on it; an end transition has no target.
 */
public class Transition {

	private String name = null;
	private boolean initialTransition = false;
	private Scope scope = null;
	private Node incomingNode = null;
	private Node outgoingNode = null;
	private AbstractJaxbObject model = null;

	public Transition(boolean initialTransition, Scope scope, String name, Node incomingNode, Node outgoingNode) {
		this.initialTransition = initialTransition;
		this.scope = scope;
		this.name = name;
		this.incomingNode = incomingNode;
		this.outgoingNode = outgoingNode;
	}

	public String getName() {
		return name;
	}

	public boolean isInitialTransition() {
		return initialTransition;
	}

	public Scope getScope() {
		return scope;
	}

	public void setScope(Scope scope) {
		this.scope = scope;
	}

	public Node getIncomingNode() {
		return incomingNode;
	}

	public void setIncomingNode(Node incomingNode) {
		this.incomingNode = incomingNode;
	}

	public Node getOutgoingNode() {
		return outgoingNode;
	}

	public void setOutgoingNode(Node outgoingNode) {
		this.outgoingNode = outgoingNode;
	}

	public AbstractJaxbObject getModel() {
		return model;
	}

	public void setModel(AbstractJaxbObject model) {
		this.model = model;
	}

	@Override
	public String toString() {
		return "Transition[" + name + ": " + incomingNode + " -> " + outgoingNode + "]";
	}
}
