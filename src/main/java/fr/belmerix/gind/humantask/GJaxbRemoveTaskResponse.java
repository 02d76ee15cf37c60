/*
 * Reply to removeTask: the root element removeTaskResponse holds one optional task element, bound
 * straight from the field.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "task" })
@XmlRootElement(name = "removeTaskResponse")
public class GJaxbRemoveTaskResponse extends AbstractJaxbObject {

	protected GJaxbTask task;

	public GJaxbTask getTask() {
		return task;
	}

	public void setTask(GJaxbTask value) {
		this.task = value;
	}

	// Only tests for null, so any task object counts as set whatever it holds.
	public boolean isSetTask() {
		return (this.task != null);
	}

}
