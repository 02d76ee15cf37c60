/**
 * Places this package's elements in the data namespace. QUALIFIED makes local child elements
 * namespace-qualified too.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/sensors/controler/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.sensors.controler.data;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
