/**
 * Sets the default XML namespace for this package's elements and makes local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://gind.belmerix.fr/WitnessCommandApi/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.witnesscommandapi.data;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
