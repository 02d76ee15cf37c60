/**
 * Puts every element of this package in the message namespace, qualified.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/message", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.message;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
