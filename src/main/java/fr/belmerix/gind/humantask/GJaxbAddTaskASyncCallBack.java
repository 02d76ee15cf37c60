/*
 * Wraps the callback payload in a single mandatory "return" element. Its content is the nested
 * Return type, an anonymous complex type holding an id and then a task.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The answer of a task added by addTaskASync: the id addTaskASync gave and the task as it was done.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "_return" })
@XmlRootElement(name = "addTaskASyncCallBack")
public class GJaxbAddTaskASyncCallBack extends AbstractJaxbObject {

	// The Java field is named _return because return is a keyword. The name attribute keeps the
	// XML element called return, while propOrder has to use the field name _return.
	@XmlElement(name = "return", required = true)
	protected GJaxbAddTaskASyncCallBack.Return _return;

	public GJaxbAddTaskASyncCallBack.Return getReturn() {
		return _return;
	}

	public void setReturn(GJaxbAddTaskASyncCallBack.Return value) {
		this._return = value;
	}

	public boolean isSetReturn() {
		return (this._return != null);
	}

	// Return has no root element annotation and is written as the content of the return element.
	// Both of its fields are optional and default to null.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "id", "task" })
	public static class Return extends AbstractJaxbObject {

		protected String id;
		protected GJaxbTask task;

		public String getId() {
			return id;
		}

		public void setId(String value) {
			this.id = value;
		}

		public boolean isSetId() {
			return (this.id != null);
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

}
