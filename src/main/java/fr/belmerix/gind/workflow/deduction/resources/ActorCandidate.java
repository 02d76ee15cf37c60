package fr.belmerix.gind.workflow.deduction.resources;

/**
 * An actor able to carry out a function, with its expertise on it (the "expertise" of its
 * Provides link, 1 when it has none).
 */
public class ActorCandidate {

	private final ResourceActor actor;
	private final double expertise;

	public ActorCandidate(ResourceActor actor, double expertise) {
		this.actor = actor;
		this.expertise = expertise;
	}

	public ResourceActor getActor() {
		return actor;
	}

	public String getActorId() {
		return actor.getId();
	}

	public double getExpertise() {
		return expertise;
	}
}
