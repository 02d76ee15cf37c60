/**
 * The data of the human-task contract: every element in the humantask namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/humantask", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.humantask;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
