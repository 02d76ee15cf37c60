package fr.belmerix.gind.monitoring.supervision;

/**
 * The categories scored by the supervision strategies.
 */
public enum SupervisionCategory {

	/** New problems not treated by the solution. */
	UNCOVERED("Uncovered", "New problems the solution does not treat", true),
	/** Problems foreseen by the forecasts and not covered by the solution. */
	FORESEEN("Foreseen", "Problems the forecasts foresee that the solution does not cover", true),
	/** Resources of the remaining tasks which are gone or unusable, or a process not followed. */
	FAILING("Failing", "Resources of remaining tasks are gone or unusable, or the process is not followed", true),
	/** Treated problems which do not exist any more (the tasks to remove). */
	OBSOLETE("Obsolete", "Treated problems vanished: useless tasks remain", true),
	/** Differences between indicators and deduced values. */
	WRONG("Wrong", "Indicators drift from the deduced values", true),
	/** Better resources became available for the remaining tasks. */
	IMPROVABLE("Improvable", "Better resources became available", false);

	/**
	 * Label and description are display text only; describe and toJSON write name() instead.
	 */
	private final String label;
	private final String description;
	/** Whether the category is an alert. */
	private final boolean alert;

	private SupervisionCategory(String label, String description, boolean alert) {
		this.label = label;
		this.description = description;
		this.alert = alert;
	}

	public String getLabel() {
		return this.label;
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * Every category but IMPROVABLE is an alert.
	 */
	public boolean isAlert() {
		return this.alert;
	}
}
