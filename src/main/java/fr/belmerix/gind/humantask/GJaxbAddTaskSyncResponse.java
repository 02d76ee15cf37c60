/*
 * Reply to addTaskSync: an id followed by a nested Response element that wraps the resulting task.
 * Both are optional.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "response" })
@XmlRootElement(name = "addTaskSyncResponse")
public class GJaxbAddTaskSyncResponse extends AbstractJaxbObject {

	protected String id;
	// Typed with the nested anonymous Response class, so in XML the task sits one level deeper,
	// inside a response element.
	protected GJaxbAddTaskSyncResponse.Response response;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public boolean isSetId() {
		return (this.id != null);
	}

	public GJaxbAddTaskSyncResponse.Response getResponse() {
		return response;
	}

	public void setResponse(GJaxbAddTaskSyncResponse.Response value) {
		this.response = value;
	}

	public boolean isSetResponse() {
		return (this.response != null);
	}

	// Has no root element annotation. It is written as the content of the response element and
	// holds one optional task.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "task" })
	public static class Response extends AbstractJaxbObject {

		protected GJaxbTask task;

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

}
