/*
 * Holds one care operation: a label plus a title, a duration and human resources, kept as text for
 * cells of an exported table.
 */
package fr.belmerix.gind.healthcare.modeler.util;

public class Operation {

	private String name = null;
	/**
	 * The title is what fills the Name cell of an exported table.
	 */
	private String title = null;
	private String duration = null;
	private String humanResource = null;

	public Operation(String name, String title, String duration, String humanResource) {
		this.name = name;
		this.title = title;
		this.duration = duration;
		this.humanResource = humanResource;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getDuration() {
		return duration;
	}

	public String getHumanResource() {
		return humanResource;
	}

}
