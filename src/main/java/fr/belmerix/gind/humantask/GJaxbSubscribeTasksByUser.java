/*
 * Request element subscribeTasksByUser with an optional user id, a required callback address and a
 * required topic, in that order.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userId", "callbackAddress", "topic" })
@XmlRootElement(name = "subscribeTasksByUser")
public class GJaxbSubscribeTasksByUser extends AbstractJaxbObject {

	protected String userId;
	// Required only in the schema. No check here stops a null address coming from an unvalidated
	// request.
	@XmlElement(required = true)
	protected String callbackAddress;
	// A QName, so JAXB writes it as a prefixed name and declares that prefix's namespace in the
	// document.
	@XmlElement(required = true)
	protected QName topic;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}

	public boolean isSetUserId() {
		return (this.userId != null);
	}

	public String getCallbackAddress() {
		return callbackAddress;
	}

	public void setCallbackAddress(String value) {
		this.callbackAddress = value;
	}

	public boolean isSetCallbackAddress() {
		return (this.callbackAddress != null);
	}

	public QName getTopic() {
		return topic;
	}

	public void setTopic(QName value) {
		this.topic = value;
	}

	public boolean isSetTopic() {
		return (this.topic != null);
	}

}
