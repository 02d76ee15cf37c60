/**
 * This package's JAXB elements, local ones included, belong to the dataset namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/dataset", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.dataset;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
