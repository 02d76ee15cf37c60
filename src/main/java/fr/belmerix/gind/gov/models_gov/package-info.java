/**
 * Gives this package's types a default namespace and makes their local elements qualified by it.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/gov/models_gov/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gov.models_gov;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
