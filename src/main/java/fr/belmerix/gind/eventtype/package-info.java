/**
 * Puts this package's elements in the qualified EventType namespace unless a field names another
 * namespace.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/EventType", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.eventtype;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
