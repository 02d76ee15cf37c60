/**
 * Puts every class in this package into the D3 strategy schema namespace, with qualified elements.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/detection/D3StrategySchema", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.detection.d3;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
