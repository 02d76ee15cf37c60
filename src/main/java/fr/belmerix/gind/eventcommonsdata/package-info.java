/**
 * Places this package's root and local elements in the schema namespace, each written qualified.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/EventCommonsData", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.eventcommonsdata;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
