/*
 * JAXB binding of an anonymous complex type with root element "entry" and two required string
 * children, written key then value; the fields are bound directly, and each isSet check is true
 * only when its field is non-null.
 */
package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * One key/value pair of a GJaxbData (read by DataHelper.getValue / getEntry).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"key", "value"})
@XmlRootElement(name = "entry")
public class GJaxbEntry extends AbstractJaxbObject {

	// Marshalling leaves out the element of a null field; required does not prevent that.
	@XmlElement(required = true)
	protected String key;
	@XmlElement(required = true)
	protected String value;

	public String getKey() {
		return key;
	}

	public void setKey(String value) {
		this.key = value;
	}

	public boolean isSetKey() {
		return (this.key!= null);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isSetValue() {
		return (this.value!= null);
	}

}
