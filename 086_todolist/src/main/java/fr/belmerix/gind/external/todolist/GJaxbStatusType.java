package fr.belmerix.gind.external.todolist;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "StatusType")
@XmlEnum
public enum GJaxbStatusType {

	DONE, ERROR;

	public String value() {
		return name();
	}

	/**
	 * Exact, case-sensitive match only; other text throws IllegalArgumentException.
	 */
	public static GJaxbStatusType fromValue(String v) {
		return valueOf(v);
	}

}
