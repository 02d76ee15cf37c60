/*
 * Holds one task's identity plus two parallel sets of six nullable metrics: duration, cost, CO2
 * and three kinds of painfulness. One set holds the task's own values and the other holds current
 * values, and the class turns both into a JSON object for output. No metric has a default, so each
 * stays null until its setter is called. toJSON and toString read the fields as they stand at call
 * time.
 */
package fr.belmerix.gind.impedances.plugin.variable;

import org.json.JSONObject;

public class TaskResult {

    private String id;
    private String taskName;
    private String setName;

    /**
     * Per-task metric values. A null value means not set, and toJSON then leaves that key out.
     */
    private Double taskDuration;
    private Double taskCost;
    private Double taskCO2;
    private Double taskPhysicalPainfulness;
    private Double taskEmotionalPainfulness;
    private Double taskMentalPainfulness;


    /**
     * Current counterparts of the six task metrics, set independently. Nothing in this class keeps
     * them in step with the task fields.
     */
    private Double currentDuration;
    private Double currentCost;
    private Double currentCO2;
    private Double currentPhysicalPainfulness;
    private Double currentEmotionalPainfulness;
    private Double currentMentalPainfulness;

    /**
     * Builds a new JSONObject from all fifteen fields. org.json's put drops a key whose value is
     * null, so a result with only id and taskName set serialises to an object with just those two
     * keys. Key names match the field names exactly, so renaming a key here changes the JSON every
     * consumer sees.
     */
    public JSONObject toJSON() {
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        obj.put("taskName", taskName);
        obj.put("setName", setName);
        obj.put("taskDuration", taskDuration);
        obj.put("taskCO2", taskCO2);
        obj.put("taskCost", taskCost);
        obj.put("taskPhysicalPainfulness", taskPhysicalPainfulness);
        obj.put("taskEmotionalPainfulness", taskEmotionalPainfulness);
        obj.put("taskMentalPainfulness", taskMentalPainfulness);

        obj.put("currentDuration", currentDuration);
        obj.put("currentCost", currentCost);
        obj.put("currentCO2", currentCO2);
        obj.put("currentPhysicalPainfulness", currentPhysicalPainfulness);
        obj.put("currentEmotionalPainfulness", currentEmotionalPainfulness);
        obj.put("currentMentalPainfulness", currentMentalPainfulness);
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

    public Double getTaskCO2() {
        return taskCO2;
    }

    public void setTaskCO2(Double taskCO2) {
        this.taskCO2 = taskCO2;
    }

    public Double getCurrentCO2() {
        return currentCO2;
    }

    public void setCurrentCO2(Double currentCO2) {
        this.currentCO2 = currentCO2;
    }

    public Double getTaskPhysicalPainfulness() {
        return taskPhysicalPainfulness;
    }

    public void setTaskPhysicalPainfulness(Double taskPhysicalPainfulness) {
        this.taskPhysicalPainfulness = taskPhysicalPainfulness;
    }

    public Double getCurrentPhysicalPainfulness() {
        return currentPhysicalPainfulness;
    }

    /**
     * The parameter name differs from the field, but the value goes straight into
     * currentPhysicalPainfulness. The emotional and mental setters below follow the same pattern.
     */
    public void setCurrentPhysicalPainfulness(Double currentPhysicalMetric) {
        this.currentPhysicalPainfulness = currentPhysicalMetric;
    }

    public Double getTaskEmotionalPainfulness() {
        return taskEmotionalPainfulness;
    }

    public void setTaskEmotionalPainfulness(Double taskEmotionalPainfulness) {
        this.taskEmotionalPainfulness = taskEmotionalPainfulness;
    }

    public Double getCurrentEmotionalPainfulness() {
        return currentEmotionalPainfulness;
    }

    public void setCurrentEmotionalPainfulness(Double currentEmotionalMetric) {
        this.currentEmotionalPainfulness = currentEmotionalMetric;
    }

    public Double getTaskMentalPainfulness() {
        return taskMentalPainfulness;
    }

    public void setTaskMentalPainfulness(Double taskMentalPainfulness) {
        this.taskMentalPainfulness = taskMentalPainfulness;
    }

    public Double getCurrentMentalPainfulness() {
        return currentMentalPainfulness;
    }

    public void setCurrentMentalPainfulness(Double currentMentalMetric) {
        this.currentMentalPainfulness = currentMentalMetric;
    }

    /**
     * Gives a short label of taskName followed by setName in parentheses, so task Weld in set A
     * prints Weld(A). Either part prints as the text null when unset.
     */
    @Override
    public String toString() {
        return taskName + "(" + setName + ")";
    }

}
