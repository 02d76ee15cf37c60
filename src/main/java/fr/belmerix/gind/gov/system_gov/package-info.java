/**
 * Qualifies every element of this package's JAXB classes with one namespace.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gov/system_gov/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gov.system_gov;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
