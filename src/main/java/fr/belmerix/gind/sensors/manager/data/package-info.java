/**
 * Gives this package's JAXB classes their namespace and namespace-qualified local elements.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/sensors/manager/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.sensors.manager.data;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
