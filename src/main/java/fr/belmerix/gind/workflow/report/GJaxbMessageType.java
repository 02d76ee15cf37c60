/*
 * Holds one report message as a JAXB bean: a text plus a list of child messages of the same type,
 * so nested messages form a tree that marshals with the content before the children.
 */
package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A report message: its text and the messages nested under it (a tree of observations).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageType", propOrder = {"content", "subMessage"})
public class GJaxbMessageType extends AbstractJaxbObject {

	protected String content;
	protected List<GJaxbMessageType> subMessage;

	public String getContent() {
		return content;
	}

	public void setContent(String value) {
		this.content = value;
	}

	public boolean isSetContent() {
		return (this.content!= null);
	}

	// Creates the list on first access so callers can add children to the returned list directly;
	// it is the field itself, so changes to it change this message.
	public List<GJaxbMessageType> getSubMessage() {
		if (subMessage == null) {
			subMessage = new ArrayList<GJaxbMessageType>();
		}
		return this.subMessage;
	}

	// False both when the list was never created and when it is empty, so calling getSubMessage
	// alone does not make it count as set.
	public boolean isSetSubMessage() {
		return ((this.subMessage!= null)&&(!this.subMessage.isEmpty()));
	}

	// After this, isSetSubMessage is false and the next getSubMessage starts a new empty list.
	public void unsetSubMessage() {
		this.subMessage = null;
	}

}
