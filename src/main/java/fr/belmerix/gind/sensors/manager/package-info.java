/**
 * Same namespace binding for the manager package, with qualified local elements.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/sensors/manager/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.sensors.manager;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
