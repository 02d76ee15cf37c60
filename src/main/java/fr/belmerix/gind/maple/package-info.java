/**
 * Sets the XML namespace for the Maple types in this package and qualifies their local elements
 * with it.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/maple", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.maple;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
