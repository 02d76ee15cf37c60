package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A message of an exchange: its payload as text (an XML element for SOAP, a JSON object for REST).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "expectedMessage", propOrder = { "payload" })
public class GJaxbExpectedMessage extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String payload;

	public String getPayload() {
		return payload;
	}

	public void setPayload(String value) {
		this.payload = value;
	}

	public boolean isSetPayload() {
		return (this.payload != null);
	}

}
