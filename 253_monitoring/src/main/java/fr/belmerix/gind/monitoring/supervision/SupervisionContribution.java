package fr.belmerix.gind.monitoring.supervision;

import org.json.JSONObject;

/**
 * One piece of evidence of a strategy: a score on a given aspect of the problem, and the reason which
 * produced it.
 */
public class SupervisionContribution {

	/**
	 * The world where the deviation is observed: FIELD, EXPECTED, or BOTH for a difference between the two
	 * points of view.
	 */
	public enum World {
		FIELD, EXPECTED, BOTH
	}

	private SupervisionCategory category;
	private World world;
	private String change;

	private String instanceId;
	private String instanceName;
	private String concept;
	/** The property concerned. */
	private String property;

	/** How much this element impacts the category. */
	private double weight;
	/** The severity. */
	private double score;

	/** The explanation, in plain words. */
	private String explanation;

	/**
	 * No argument is checked here; toJSON needs a non-null category and world.
	 */
	public SupervisionContribution(SupervisionCategory category, World world, String change,
			String instanceId, String instanceName, String concept, String property,
			double weight, double score, String explanation) {
		this.category = category;
		this.world = world;
		this.change = change;
		this.instanceId = instanceId;
		this.instanceName = instanceName;
		this.concept = concept;
		this.property = property;
		this.weight = weight;
		this.score = score;
		this.explanation = explanation;
	}

	public SupervisionCategory getCategory() {
		return this.category;
	}

	public World getWorld() {
		return this.world;
	}

	public String getChange() {
		return this.change;
	}

	public String getInstanceId() {
		return this.instanceId;
	}

	public String getInstanceName() {
		return this.instanceName;
	}

	public String getConcept() {
		return this.concept;
	}

	public String getProperty() {
		return this.property;
	}

	public double getWeight() {
		return this.weight;
	}

	public double getScore() {
		return this.score;
	}

	public String getExplanation() {
		return this.explanation;
	}

	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		// category and world are dereferenced, so a null one makes toJSON throw.
		json.put("category", this.category.name());
		json.put("world", this.world.name());
		// Written as is: JSONObject.put removes the key when change is null.
		json.put("change", this.change);
		// The other text fields become empty strings, so their keys are always present.
		json.put("instanceId", this.instanceId != null ? this.instanceId : "");
		json.put("instanceName", this.instanceName != null ? this.instanceName : "");
		json.put("concept", this.concept != null ? this.concept : "");
		json.put("property", this.property != null ? this.property : "");
		// Rounded to three decimals: 0.12345 gives 0.123 and 2.0006 gives 2.001.
		json.put("weight", Math.round(this.weight * 1000.0d) / 1000.0d);
		json.put("score", Math.round(this.score * 1000.0d) / 1000.0d);
		json.put("explanation", this.explanation != null ? this.explanation : "");
		return json;
	}
}
