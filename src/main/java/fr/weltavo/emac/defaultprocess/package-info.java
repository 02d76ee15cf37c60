/**
 * Gives the service package its own qualified namespace, apart from data.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/DefaultProcess/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.weltavo.emac.defaultprocess;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
