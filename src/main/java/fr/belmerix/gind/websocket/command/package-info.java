/**
 * Binds this package's types to one namespace with qualified local elements.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/websocket/command", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.websocket.command;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
