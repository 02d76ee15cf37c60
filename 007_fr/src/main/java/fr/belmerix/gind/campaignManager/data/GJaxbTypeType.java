package fr.belmerix.gind.campaignManager.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TypeType.
 *
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="TypeType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="STRING"/&gt;
 *     &lt;enumeration value="INT"/&gt;
 *     &lt;enumeration value="DOUBLE"/&gt;
 *     &lt;enumeration value="BOOLEAN"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "TypeType")
@XmlEnum
public enum GJaxbTypeType {

	STRING,
	INT,
	DOUBLE,
	BOOLEAN;

	/**
	 * The XML value is the constant name itself; for example, DOUBLE is written as "DOUBLE".
	 */
	public String value() {
		return name();
	}

	/**
	 * valueOf is case-sensitive: "double" throws IllegalArgumentException, and null throws
	 * NullPointerException.
	 */
	public static GJaxbTypeType fromValue(String v) {
		return valueOf(v);
	}

}
