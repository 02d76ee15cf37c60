/*
 * Lists the two threshold kinds, written in XML as the constant name; fromValue throws
 * IllegalArgumentException on any other text.
 */
package fr.belmerix.gind.gov.ai_chatbot;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "ThresholdType")
@XmlEnum
public enum GJaxbThresholdType {

	MIN,
	MAX;

	public String value() {
		return name();
	}

	public static GJaxbThresholdType fromValue(String v) {
		return valueOf(v);
	}
}
