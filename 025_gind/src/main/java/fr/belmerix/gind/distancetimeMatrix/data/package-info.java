/**
 * Puts every class of this package in one XML namespace, with elements qualified by it.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/distancetimeMatrix/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.distancetimeMatrix.data;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
