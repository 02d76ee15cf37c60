package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userId", "task" })
@XmlRootElement(name = "toDo")
public class GJaxbToDo extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String userId;

	// The whole task, including its indicators, travels inline in this request.
	@XmlElement(required = true)
	protected GJaxbTask task;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}

	public boolean isSetUserId() {
		return (this.userId != null);
	}

	public GJaxbTask getTask() {
		return task;
	}

	public void setTask(GJaxbTask value) {
		this.task = value;
	}

	public boolean isSetTask() {
		return (this.task != null);
	}

}
