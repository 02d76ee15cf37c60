package fr.belmerix.gind.workflow.deduction.drools.runtime;

/**
 * Drools fact for one objective to treat: its id, name and the priority of the plan that treats
 * it. The rules accept or reject it through the decision collector.
 */
public class DroolsObjectiveFact {

	private final String id;
	private final String name;
	private final float priority;

	public DroolsObjectiveFact(String id, String name, float priority) {
		this.id = id;
		this.name = name;
		this.priority = priority;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public float getPriority() {
		return priority;
	}
}
