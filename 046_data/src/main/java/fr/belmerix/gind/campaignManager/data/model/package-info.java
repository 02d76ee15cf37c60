/**
 * Puts this package's JAXB-mapped classes in one XML namespace, with locally declared elements
 * written namespace-qualified too.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/campaignManager/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.campaignManager.data.model;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
