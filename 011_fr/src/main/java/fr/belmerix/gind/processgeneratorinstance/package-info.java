/**
 * Qualifies every element of this package, child elements included, with the
 * ProcessGeneratorInstance namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/ProcessGeneratorInstance", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.processgeneratorinstance;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
