/*
 * Binds a getResult command with a model instance id, a footer message and a result as JSON text,
 * written in that order. All fields are optional strings, and each isSet method checks only for
 * null.
 */
package fr.belmerix.gind.modeler.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A result shown by the modelers of a model instance.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"instanceModelId", "footerMessage", "jsonResult"})
@XmlRootElement(name = "getResult")
public class GJaxbGetResult extends AbstractJaxbObject {

	protected String instanceModelId;
	protected String footerMessage;
	// The JSON is held as a plain string; it is neither parsed nor validated when it is set.
	protected String jsonResult;

	public String getInstanceModelId() {
		return instanceModelId;
	}

	public void setInstanceModelId(String value) {
		this.instanceModelId = value;
	}

	public boolean isSetInstanceModelId() {
		return (this.instanceModelId != null);
	}

	public String getFooterMessage() {
		return footerMessage;
	}

	public void setFooterMessage(String value) {
		this.footerMessage = value;
	}

	public boolean isSetFooterMessage() {
		return (this.footerMessage != null);
	}

	public String getJsonResult() {
		return jsonResult;
	}

	public void setJsonResult(String value) {
		this.jsonResult = value;
	}

	public boolean isSetJsonResult() {
		return (this.jsonResult != null);
	}
}
