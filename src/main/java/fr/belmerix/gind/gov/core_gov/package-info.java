/**
 * Puts every element of this package's types in the package namespace, qualified, unless a field
 * annotation names another namespace.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gov/core_gov/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gov.core_gov;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
