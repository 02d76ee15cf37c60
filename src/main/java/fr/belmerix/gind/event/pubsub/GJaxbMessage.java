/*
 * JAXB element mapped by field access and written in the order content type, content, author,
 * emission date. Each object field has an isSet method that is only a null test. emissionDate is a
 * primitive long, so it has no isSet, reads 0 when never set, and is still written.
 */
package fr.belmerix.gind.event.pubsub;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A message published on a topic of the publish/subscribe web socket.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"contentType", "content", "author", "emissionDate"})
@XmlRootElement(name = "message")
public class GJaxbMessage extends AbstractJaxbObject {

	// Tells a reader how to take content: JSON, XML or TEXT.
	protected GJaxbContentType contentType;
	protected String content;
	protected String author;
	// A primitive long: an unset date and a date of 0 cannot be told apart.
	protected long emissionDate;

	public GJaxbContentType getContentType() {
		return contentType;
	}

	public void setContentType(GJaxbContentType value) {
		this.contentType = value;
	}

	public boolean isSetContentType() {
		return (this.contentType != null);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String value) {
		this.content = value;
	}

	public boolean isSetContent() {
		return (this.content != null);
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String value) {
		this.author = value;
	}

	public boolean isSetAuthor() {
		return (this.author != null);
	}

	public long getEmissionDate() {
		return emissionDate;
	}

	public void setEmissionDate(long value) {
		this.emissionDate = value;
	}
}
