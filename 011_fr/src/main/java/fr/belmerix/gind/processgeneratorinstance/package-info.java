/**
 * QUALIFIED applies this namespace to local child elements as well.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/ProcessGeneratorInstance", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.processgeneratorinstance;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
