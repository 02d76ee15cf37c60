/*
 * Binds an empty setStoreMediaOnSensorResponse root element; with no fields, the reply carries no
 * data beyond its element name.
 */
package fr.belmerix.gind.sensors.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "setStoreMediaOnSensorResponse")
public class GJaxbSetStoreMediaOnSensorResponse extends AbstractJaxbObject {

}
