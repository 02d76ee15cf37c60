/**
 * Places every element of this package in one namespace and qualifies local elements, so child
 * elements share it.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/modeler/command", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.modeler.command;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
