@XmlSchema(namespace = "http://www.emac.weltavo.fr/agent", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.agent;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
