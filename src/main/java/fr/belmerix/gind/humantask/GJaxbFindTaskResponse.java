/*
 * Response element findTaskResponse with an optional id followed by an optional task.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "task" })
@XmlRootElement(name = "findTaskResponse")
public class GJaxbFindTaskResponse extends AbstractJaxbObject {

	// Each field is null when its element is absent, which the isSet methods test. JAXB writes no
	// element for a null field.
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
