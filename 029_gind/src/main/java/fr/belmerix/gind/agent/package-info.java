/**
 * Sets one XML namespace for this package's elements and makes local elements namespace-qualified.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/agent", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.agent;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
