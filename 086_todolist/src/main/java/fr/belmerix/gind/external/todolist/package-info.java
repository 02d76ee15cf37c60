/**
 * Sets the to-do namespace and qualified element form as this package's JAXB defaults.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/external/todolist", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.external.todolist;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
