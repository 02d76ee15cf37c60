package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node holding other nodes; its behaviour (a ScopeBehaviour) keeps the variable definitions of
 * the nodes inside it.
 */
public class Scope extends Node {

	protected List<Node> nodes = new ArrayList<Node>();
	/**
	 * The nodes of the scope by name.
	 */
	public Map<String, Node> childNodes = new LinkedHashMap<String, Node>();

	public Scope(String name, ScopeBehaviour behaviour) {
		super(name, behaviour);
	}

	public List<Node> getNodes() {
		return nodes;
	}
}
