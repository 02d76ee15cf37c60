/*
 * Binds endpointType to two constants. value and fromValue convert to and from the exact constant
 * name, so case matters.
 */
package fr.belmerix.gind.mock.endpoints.manager.data;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The protocol of a mock endpoint.
 */
@XmlType(name = "endpointType")
@XmlEnum
public enum GJaxbEndpointType {

	HTTP_SOAP,
	HTTP_REST;

	public String value() {
		return name();
	}

	public static GJaxbEndpointType fromValue(String v) {
		return valueOf(v);
	}

}
