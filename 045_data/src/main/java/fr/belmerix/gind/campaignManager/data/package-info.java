/**
 * With QUALIFIED form, local elements carry this namespace too, not only the global ones.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/campaignManager/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.campaignManager.data;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
