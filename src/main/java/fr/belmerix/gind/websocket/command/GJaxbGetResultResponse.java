/*
 * Holds the status string bound to a getResultResponse root element; JAXB fills the field
 * directly, and isSetStatus reports whether any status was set.
 */
package fr.belmerix.gind.websocket.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The answer to getResult.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"status"})
@XmlRootElement(name = "getResultResponse")
public class GJaxbGetResultResponse extends AbstractJaxbObject {

	protected String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String value) {
		this.status = value;
	}

	// True for any non-null status.
	public boolean isSetStatus() {
		return (this.status != null);
	}
}
