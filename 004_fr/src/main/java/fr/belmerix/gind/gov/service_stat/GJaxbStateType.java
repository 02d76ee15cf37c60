/*
 * Enumerates the state of a workflow service, marshalled by constant name.
 */
package fr.belmerix.gind.gov.service_stat;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "StateType", namespace = "http://www.emac.weltavo.fr/gov/service-stat")
@XmlEnum
public enum GJaxbStateType {

	STATEFULL, STATELESS, UNDEFINED;

	public String value() {
		return name();
	}

	/**
	 * valueOf throws IllegalArgumentException for any text other than the three constant names.
	 */
	public static GJaxbStateType fromValue(String v) {
		return valueOf(v);
	}

}
