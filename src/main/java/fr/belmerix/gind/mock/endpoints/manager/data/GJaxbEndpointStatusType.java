/*
 * Binds endpointStatusType to three constants whose XML text is their Java name. fromValue uses
 * valueOf, so any other text throws IllegalArgumentException.
 */
package fr.belmerix.gind.mock.endpoints.manager.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The state of a mock endpoint.
 */
@XmlType(name = "endpointStatusType")
@XmlEnum
public enum GJaxbEndpointStatusType {

	CREATED,
	STARTED,
	STOPPED;

	public String value() {
		return name();
	}

	public static GJaxbEndpointStatusType fromValue(String v) {
		return valueOf(v);
	}

}
