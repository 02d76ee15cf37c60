/**
 * Puts every element of this package in one namespace, with qualified element names.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/supervisor", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.supervisor;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
