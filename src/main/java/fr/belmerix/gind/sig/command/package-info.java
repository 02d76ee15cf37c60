/**
 * Gives the package's elements one namespace and qualifies nested local elements with it as well.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/sig/command", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.sig.command;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
