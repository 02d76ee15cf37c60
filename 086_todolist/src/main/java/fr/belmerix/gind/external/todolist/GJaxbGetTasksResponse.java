/*
 * Response body for a task query: a list of TaskWithStatus pairs, each joining a GJaxbTask with an
 * optional GJaxbStatusType. The list is created lazily by its getter, so callers add entries
 * through the returned live list rather than through a setter.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "taskWithStatus" })
@XmlRootElement(name = "getTasksResponse")
public class GJaxbGetTasksResponse extends AbstractJaxbObject {

	// Null until getTaskWithStatus is first called or JAXB fills it; unsetTaskWithStatus puts it
	// back to null.
	protected List<GJaxbGetTasksResponse.TaskWithStatus> taskWithStatus;

	public List<GJaxbGetTasksResponse.TaskWithStatus> getTaskWithStatus() {
		if (taskWithStatus == null) {
			taskWithStatus = new ArrayList<GJaxbGetTasksResponse.TaskWithStatus>();
		}
		return this.taskWithStatus;
	}

	// An empty list counts as unset, the same as null.
	public boolean isSetTaskWithStatus() {
		return ((this.taskWithStatus != null) && (!this.taskWithStatus.isEmpty()));
	}

	public void unsetTaskWithStatus() {
		this.taskWithStatus = null;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "task", "status" })
	public static class TaskWithStatus extends AbstractJaxbObject {

		@XmlElement(required = true)
		protected GJaxbTask task;

		// Not marked required, so status may be null for a task with no reported outcome; when
		// present it is written as the enum constant name.
		@XmlSchemaType(name = "string")
		protected GJaxbStatusType status;

		public GJaxbTask getTask() {
			return task;
		}

		public void setTask(GJaxbTask value) {
			this.task = value;
		}

		public boolean isSetTask() {
			return (this.task != null);
		}

		public GJaxbStatusType getStatus() {
			return status;
		}

		public void setStatus(GJaxbStatusType value) {
			this.status = value;
		}

		public boolean isSetStatus() {
			return (this.status != null);
		}

	}

}
