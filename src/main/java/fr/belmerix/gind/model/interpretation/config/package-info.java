/**
 * Puts every bound element of this package into one namespace and qualifies local elements, so
 * child elements are written in that namespace too.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.model.interpretation.config;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
