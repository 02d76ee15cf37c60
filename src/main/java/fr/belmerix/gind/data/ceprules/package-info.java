/**
 * Puts this package's JAXB elements, local ones included, in the CepRules namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/data/CepRules", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.data.ceprules;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
