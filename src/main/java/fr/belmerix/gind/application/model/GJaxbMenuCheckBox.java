/*
 * Binds a menuCheckBox element to a title, a checked flag and an action, written in that order.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An item that is checked or not.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"title", "checked", "action"})
@XmlRootElement(name = "menuCheckBox")
public class GJaxbMenuCheckBox extends AbstractJaxbObject {

	protected String title;
	// Boxed so that an absent checked element stays null, which isSetChecked tells apart from an
	// explicit false.
	protected Boolean checked;
	protected String action;

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		this.title = value;
	}

	public boolean isSetTitle() {
		return (this.title != null);
	}

	// Returns null, not false, when no state was set; callers that unbox it must check
	// isSetChecked first.
	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean value) {
		this.checked = value;
	}

	public boolean isSetChecked() {
		return (this.checked != null);
	}

	public String getAction() {
		return action;
	}

	public void setAction(String value) {
		this.action = value;
	}

	public boolean isSetAction() {
		return (this.action != null);
	}
}
