/**
 * Puts every type of the package in the json_connector namespace, with qualified local elements.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/json_connector", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.json_connector;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
