/**
 * Puts every element of this package, local elements included, in the sensor events model
 * namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/external/sensors/events/model", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.external.sensors.events.model;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
