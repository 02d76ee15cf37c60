/**
 * Puts every element of this package into one namespace, and qualified form makes local child
 * elements carry it too. Fields given their own namespace, such as the generic model, are exempt.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gov/rules_gov/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gov.rules_gov;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
