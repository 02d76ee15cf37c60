/*
 * Request element unSubscribeTasksByUser naming, by its identifier, the subscription to cancel.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "subscriptionId" })
@XmlRootElement(name = "unSubscribeTasksByUser")
public class GJaxbUnSubscribeTasksByUser extends AbstractJaxbObject {

	// Declared required=true, so a schema derived from this class demands the element; this class
	// itself never checks for null.
	@XmlElement(required = true)
	protected String subscriptionId;

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(String value) {
		this.subscriptionId = value;
	}

	public boolean isSetSubscriptionId() {
		return (this.subscriptionId != null);
	}

}
