/*
 * Binds a popupMessage command with a topic name, a title and a body, written in that order. All
 * fields are optional strings, and nothing here checks their content.
 */
package fr.belmerix.gind.modeler.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A message shown in a pop-up by the modelers listening on a topic.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"topicName", "title", "body"})
@XmlRootElement(name = "popupMessage")
public class GJaxbPopupMessage extends AbstractJaxbObject {

	// The topic is a plain string, not a QName, so it carries no namespace.
	protected String topicName;
	protected String title;
	// The body is stored as given; an empty string still makes isSetBody true.
	protected String body;

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String value) {
		this.topicName = value;
	}

	public boolean isSetTopicName() {
		return (this.topicName != null);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		this.title = value;
	}

	public boolean isSetTitle() {
		return (this.title != null);
	}

	public String getBody() {
		return body;
	}

	public void setBody(String value) {
		this.body = value;
	}

	public boolean isSetBody() {
		return (this.body != null);
	}
}
