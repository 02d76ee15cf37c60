/**
 * Puts this package's JAXB elements in the model namespace and requires namespace-qualified local
 * elements.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/sig/model", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.sig.model;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
