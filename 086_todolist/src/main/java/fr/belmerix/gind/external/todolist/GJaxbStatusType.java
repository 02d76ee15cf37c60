/*
 * Task outcomes, DONE or ERROR, written to XML as their constant names.
 */
package fr.belmerix.gind.external.todolist;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "StatusType")
@XmlEnum
public enum GJaxbStatusType {

	DONE, ERROR;

	public String value() {
		return name();
	}

	/**
	 * Throws IllegalArgumentException for any other name.
	 */
	public static GJaxbStatusType fromValue(String v) {
		return valueOf(v);
	}

}
