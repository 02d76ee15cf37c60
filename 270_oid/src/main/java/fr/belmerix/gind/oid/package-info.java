/**
 * Puts every class in this package into one namespace, with qualified local elements.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/oid", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.oid;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
