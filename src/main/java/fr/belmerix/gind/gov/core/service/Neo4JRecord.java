package fr.belmerix.gind.gov.core.service;

import java.util.ArrayList;
import java.util.List;

import org.neo4j.driver.Record;
import org.neo4j.driver.Value;
import org.neo4j.driver.types.Node;
import org.neo4j.driver.types.Path;
import org.neo4j.driver.types.Relationship;

/**
 * One row of a Cypher result: its nodes, relationships and paths, in column order, lists of
 * them included.
 */
public class Neo4JRecord {

	private Record record = null;
	private List<Node> nodes = new ArrayList<Node>();
	private List<Relationship> relations = new ArrayList<Relationship>();
	private List<Path> paths = new ArrayList<Path>();

	public Neo4JRecord(Record record) {
		this.record = record;
		for (Value value : record.values()) {
			analyseValue(value);
		}
	}

	private void analyseValue(Value value) {
		if (value == null || value.isNull()) {
			return;
		}
		Object object = value.asObject();
		if (object instanceof Node) {
			nodes.add((Node) object);
		} else if (object instanceof Relationship) {
			relations.add((Relationship) object);
		} else if (object instanceof Path) {
			paths.add((Path) object);
		} else if (object instanceof List) {
			for (Value item : value.values()) {
				analyseValue(item);
			}
		}
	}

	public Record getRecord() {
		return record;
	}

	public List<Node> getNodes() {
		return nodes;
	}

	public List<Relationship> getRelations() {
		return relations;
	}

	public List<Path> getPaths() {
		return paths;
	}

	/**
	 * The first node of the row, or null when it holds none.
	 */
	public Node getSingleNode() {
		return nodes.isEmpty() ? null : nodes.get(0);
	}

	/**
	 * The first relationship of the row, or null when it holds none.
	 */
	public Relationship getSingleRelationShip() {
		return relations.isEmpty() ? null : relations.get(0);
	}
}
