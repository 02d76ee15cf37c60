/*
 * Request body for updateTask. It targets one task through user, process instance and task
 * identifiers and gives the new outcome as a GJaxbStatusType. JAXB reads and writes the fields
 * directly, in the listed order.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userId", "processInstanceId", "taskId", "status" })
@XmlRootElement(name = "updateTask")
public class GJaxbUpdateTask extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String userId;

	@XmlElement(required = true)
	protected String processInstanceId;

	@XmlElement(required = true)
	protected String taskId;

	// Unlike TaskWithStatus.status, this field is marked required. It is written as the enum
	// constant name, so DONE becomes the text DONE.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected GJaxbStatusType status;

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

	public GJaxbStatusType getStatus() {
		return status;
	}

	public void setStatus(GJaxbStatusType value) {
		this.status = value;
	}

	// Null means no outcome has been chosen yet.
	public boolean isSetStatus() {
		return (this.status != null);
	}

}
