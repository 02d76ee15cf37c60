/**
 * Sets the package-wide JAXB namespace so local elements are namespace-qualified by default.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gov.meta_models_gov;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
