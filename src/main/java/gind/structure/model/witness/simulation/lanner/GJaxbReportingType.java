/*
 * Maps the two reporting modes to their XML strings, individual and none, and back again.
 */
package gind.structure.model.witness.simulation.lanner;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "ReportingType")
@XmlEnum
public enum GJaxbReportingType {
	@XmlEnumValue("individual")
	INDIVIDUAL("individual"),
	@XmlEnumValue("none")
	NONE("none");
	private final String value;

	GJaxbReportingType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Scans the constants and compares strings exactly, so "none" gives NONE while "None" or null
	 * throws IllegalArgumentException carrying the input.
	 */
	public static GJaxbReportingType fromValue(String v) {
		for (GJaxbReportingType c: GJaxbReportingType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
