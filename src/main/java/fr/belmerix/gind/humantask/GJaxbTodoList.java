package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userId", "task" })
@XmlRootElement(name = "todoList")
public class GJaxbTodoList extends AbstractJaxbObject {

	protected String userId;
	protected List<GJaxbTask> task;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}

	public boolean isSetUserId() {
		return (this.userId != null);
	}

	// Creates the list on first call and returns the live list, so callers add tasks through it;
	// there is no setter.
	public List<GJaxbTask> getTask() {
		if (task == null) {
			task = new ArrayList<GJaxbTask>();
		}
		return this.task;
	}

	// False both for a list never created and for an empty one, so calling getTask alone does not
	// make the tasks count as set.
	public boolean isSetTask() {
		return ((this.task != null) && (!this.task.isEmpty()));
	}

}
