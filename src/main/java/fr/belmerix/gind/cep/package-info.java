/**
 * Puts this package's JAXB elements, by default, in the CepRules namespace, qualified.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/CepRules/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.cep;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
