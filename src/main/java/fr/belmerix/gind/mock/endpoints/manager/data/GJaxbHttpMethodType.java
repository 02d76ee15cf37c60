/*
 * Binds httpMethodType to four constants. fromValue("get") throws IllegalArgumentException, since
 * valueOf matches names exactly, case included.
 */
package fr.belmerix.gind.mock.endpoints.manager.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The HTTP method of a REST action.
 */
@XmlType(name = "httpMethodType")
@XmlEnum
public enum GJaxbHttpMethodType {

	GET,
	POST,
	PUT,
	DELETE;

	public String value() {
		return name();
	}

	public static GJaxbHttpMethodType fromValue(String v) {
		return valueOf(v);
	}

}
