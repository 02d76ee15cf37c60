package fr.belmerix.gind.event.pubsub;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * How the content of a message is written.
 */
@XmlType(name = "contentType")
@XmlEnum
public enum GJaxbContentType {

	JSON, XML, TEXT;

	public String value() {
		return name();
	}

	public static GJaxbContentType fromValue(String v) {
		return valueOf(v);
	}
}
