/*
 * Lists six element kinds and maps each to and from its lower-case XML text.
 */
package gind.structure.model.witness.simulation.lanner;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "ElementType")
@XmlEnum
public enum GJaxbElementType {
	@XmlEnumValue("module")
	MODULE("module"),
	@XmlEnumValue("machine")
	MACHINE("machine"),
	@XmlEnumValue("buffer")
	BUFFER("buffer"),
	@XmlEnumValue("part")
	PART("part"),
	@XmlEnumValue("variable")
	VARIABLE("variable"),
	@XmlEnumValue("shift")
	SHIFT("shift");
	private final String value;

	GJaxbElementType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Does a linear search over values() and needs an exact match, so "Machine" or null throws
	 * IllegalArgumentException.
	 */
	public static GJaxbElementType fromValue(String v) {
		for (GJaxbElementType c: GJaxbElementType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
