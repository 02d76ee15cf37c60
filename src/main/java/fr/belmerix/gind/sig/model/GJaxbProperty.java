/*
 * JAXB binding of a layer property as a name element and then a value element. Both are plain
 * strings, and either may be absent, which leaves its field null.
 */
package fr.belmerix.gind.sig.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A property of the items of a layer, with its default value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "value"})
public class GJaxbProperty extends AbstractJaxbObject {

	protected String name;
	protected String value;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public boolean isSetName() {
		return (this.name != null);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	// An empty value element still counts as set, because it unmarshals to an empty string; only a
	// missing element leaves null.
	public boolean isSetValue() {
		return (this.value != null);
	}
}
