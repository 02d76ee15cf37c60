/**
 * Puts every JAXB type in this package into the storage XML namespace and qualifies their
 * elements.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/storage/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.storage;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
