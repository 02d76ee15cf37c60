/*
 * Holds one task entry on a path: its id, task and set names, the task's own duration and cost,
 * and the current duration and cost values. toJSON exports these fields, and toString gives a
 * short label.
 */
package fr.belmerix.gind.workflow.engine.proc.variable;

import org.json.JSONObject;

public class TaskResult {

	private String id;
	private String taskName;
	private String setName;
	private Double taskDuration;
	private Double taskCost;
	private Double currentDuration;
	private Double currentCost;

	/**
	 * Fields that are still null are left out, since org.json's put removes a key when given a
	 * null value.
	 */
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		obj.put("id", id);
		obj.put("taskName", taskName);
		obj.put("setName", setName);
		obj.put("taskDuration", taskDuration);
		obj.put("taskCost", taskCost);
		obj.put("currentDuration", currentDuration);
		obj.put("currentCost", currentCost);
		return obj;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getSetName() {
		return setName;
	}

	public void setSetName(String setName) {
		this.setName = setName;
	}

	public Double getCurrentDuration() {
		return currentDuration;
	}

	public void setCurrentDuration(Double currentDuration) {
		this.currentDuration = currentDuration;
	}

	public Double getCurrentCost() {
		return currentCost;
	}

	public void setCurrentCost(Double currentCost) {
		this.currentCost = currentCost;
	}

	public Double getTaskDuration() {
		return taskDuration;
	}

	public void setTaskDuration(Double taskDuration) {
		this.taskDuration = taskDuration;
	}

	public Double getTaskCost() {
		return taskCost;
	}

	public void setTaskCost(Double taskCost) {
		this.taskCost = taskCost;
	}

	/**
	 * Shows only the task and set names, e.g. Review(B).
	 */
	@Override
	public String toString() {
		return taskName + "(" + setName + ")";
	}

}
