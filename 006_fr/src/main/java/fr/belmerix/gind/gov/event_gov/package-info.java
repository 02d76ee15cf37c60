/**
 * Places the root and child elements of this package's JAXB classes in one shared XML namespace,
 * with child elements qualified by it too.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gov/event-gov/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gov.event_gov;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
