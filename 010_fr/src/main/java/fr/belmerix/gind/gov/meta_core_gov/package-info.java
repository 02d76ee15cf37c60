/**
 * Gives this package's JAXB classes a default XML namespace and namespace-qualified elements.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gov/meta_core_gov/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gov.meta_core_gov;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
