/**
 * Puts every class of this package in one XML namespace and namespace-qualifies locally declared
 * elements.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/distancetimeMatrix/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.distance.data;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
