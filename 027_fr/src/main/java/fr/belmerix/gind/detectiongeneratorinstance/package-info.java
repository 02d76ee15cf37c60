/**
 * Puts this package's XML elements in the DetectionGeneratorInstance namespace, with local
 * elements namespace-qualified.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/DetectionGeneratorInstance", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.detectiongeneratorinstance;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
