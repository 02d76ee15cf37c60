/**
 * Puts the JAXB elements of the d3 package in the D3StrategySchema namespace, with qualified
 * element names.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/detection/D3StrategySchema", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.detection.d3;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
