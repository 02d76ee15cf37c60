/**
 * Puts every element of this package's types, local ones included, in the sensors model namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/sensors/model", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.sensors.model;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
