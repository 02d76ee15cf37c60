/**
 * Same setting for the parent package, whose namespace URI is distinct from the data package's.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/sensors/controler/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.sensors.controler;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
