/**
 * Puts every element of this package's types, local ones included, in the shared options
 * namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/sharedOptions", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.sharedOptions;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
