/*
 * Holds a sensor threshold as two optional fields, which JAXB writes in the order type then value,
 * with the kind written as its enum constant name.
 */
package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A threshold of a sensor: its kind (MIN or MAX) and its value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Threshold", propOrder = { "type", "value" })
public class GJaxbThreshold extends AbstractJaxbObject {

	@XmlSchemaType(name = "string")
	protected GJaxbThresholdType type;
	protected Double value;

	public GJaxbThresholdType getType() {
		return type;
	}

	public void setType(GJaxbThresholdType value) {
		this.type = value;
	}

	// Both isSet methods test only for null, so a value of 0.0 counts as set, while an absent
	// value does not.
	public boolean isSetType() {
		return (this.type != null);
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}

	public boolean isSetValue() {
		return (this.value != null);
	}
}
