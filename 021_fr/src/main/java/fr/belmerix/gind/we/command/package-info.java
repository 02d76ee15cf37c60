/**
 * Places every element in this package in one namespace and qualifies local element names with it.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/we/command", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.we.command;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
