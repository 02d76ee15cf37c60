/**
 * Puts every bound class of the package in one XML namespace, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/campaignManager/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.campaignManager.data;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
