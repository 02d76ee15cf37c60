/**
 * Puts every bound type in this package into one XML namespace, with qualified local elements.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/ontology/rules", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.ontology.rules;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
