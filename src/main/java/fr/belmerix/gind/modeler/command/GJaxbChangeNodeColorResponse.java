/*
 * Binds a changeNodeColorResponse element that carries only an optional status string.
 */
package fr.belmerix.gind.modeler.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"status"})
@XmlRootElement(name = "changeNodeColorResponse")
public class GJaxbChangeNodeColorResponse extends AbstractJaxbObject {

	// The status is free text and is null when no status element is sent.
	protected String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String value) {
		this.status = value;
	}

	public boolean isSetStatus() {
		return (this.status != null);
	}
}
