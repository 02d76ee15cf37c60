/**
 * Puts every element of this data package in its own qualified namespace.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/DefaultProcess/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.weltavo.emac.defaultprocess.data;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
