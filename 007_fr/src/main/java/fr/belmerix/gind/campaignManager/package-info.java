/**
 * Puts this package's elements in the campaignManager namespace unless they name another.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/campaignManager", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.campaignManager;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
