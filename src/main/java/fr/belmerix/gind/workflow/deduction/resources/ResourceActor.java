package fr.belmerix.gind.workflow.deduction.resources;

import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Actor;

/**
 * An actor seen as a resource the planner assigns to tasks.
 */
public class ResourceActor {

	private final Actor<?> actor;

	public ResourceActor(Actor<?> actor) {
		this.actor = actor;
	}

	public Actor<?> getActor() {
		return actor;
	}

	public String getId() {
		return actor.getId();
	}

	public String getName() {
		return actor.getName();
	}
}
