/*
 * Pairs one objective with its priority. ObjectivesManager builds one for each active objective,
 * and partial solutions copy its priority. Plans has no equals, so filterPlans keeps or drops
 * instances by identity.
 */
package fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.edges;

import fr.belmerix.gind.workflow.deduction.domain.collaborative.Priority;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.objective.nodes.Objective;

/**
 * The planning of an objective with its priority.
 */
public class Plans {

	private final Objective objective;
	private final Priority priority;

	public Plans(Objective objective, Priority priority) {
		this.objective = objective;
		this.priority = priority;
	}

	public Objective getObjective() {
		return objective;
	}

	public Priority getPriority() {
		return priority;
	}

	@Override
	public String toString() {
		return "Plans[" + objective.getName() + ", " + priority + "]";
	}
}
