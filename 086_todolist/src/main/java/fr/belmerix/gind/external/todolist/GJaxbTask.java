/*
 * Describes one task through identifiers for the task and its process instance, a name, a
 * description and an embedded GJaxbIndicators block. It appears inside GJaxbToDo requests and
 * GJaxbGetTasksResponse entries. JAXB binds the fields directly in propOrder sequence, so
 * reordering that list changes the element order in the XML.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "taskId", "processInstanceId", "name", "description", "indicators" })
@XmlRootElement(name = "task")
public class GJaxbTask extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String taskId;

	@XmlElement(required = true)
	protected String processInstanceId;

	@XmlElement(required = true)
	protected String name;

	@XmlElement(required = true)
	protected String description;

	// Held by reference: the setter stores the given object, so later edits to that object show up
	// in this task.
	@XmlElement(required = true)
	protected GJaxbIndicators indicators;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String value) {
		this.taskId = value;
	}

	public boolean isSetTaskId() {
		return (this.taskId != null);
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String value) {
		this.processInstanceId = value;
	}

	public boolean isSetProcessInstanceId() {
		return (this.processInstanceId != null);
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public boolean isSetName() {
		return (this.name != null);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public boolean isSetDescription() {
		return (this.description != null);
	}

	// Returns null until set, unlike the list getters in this package, which create an empty
	// container.
	public GJaxbIndicators getIndicators() {
		return indicators;
	}

	public void setIndicators(GJaxbIndicators value) {
		this.indicators = value;
	}

	public boolean isSetIndicators() {
		return (this.indicators != null);
	}

}
