/**
 * Qualifies every element of this package with the b-2-extension namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/wsn/b-2-extension", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.wsn.b_2_extension;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
