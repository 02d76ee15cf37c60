/**
 * Qualified form puts every element of this package in the storage namespace.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/storage/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.storage;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
