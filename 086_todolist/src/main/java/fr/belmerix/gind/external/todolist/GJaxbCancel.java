/*
 * JAXB-bound request body for the cancel element, which names a task by user, process instance and
 * task identifiers. Field access means JAXB reads and writes the three fields directly, in
 * propOrder sequence, not through the accessors.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userId", "processInstanceId", "taskId" })
@XmlRootElement(name = "cancel")
public class GJaxbCancel extends AbstractJaxbObject {

	// Each isSet method below only tests for null, so an empty string still counts as set.
	@XmlElement(required = true)
	protected String userId;

	@XmlElement(required = true)
	protected String processInstanceId;

	@XmlElement(required = true)
	protected String taskId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}

	public boolean isSetUserId() {
		return (this.userId != null);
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

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String value) {
		this.taskId = value;
	}

	public boolean isSetTaskId() {
		return (this.taskId != null);
	}

}
