/**
 * Puts this package's elements in one namespace and qualifies nested local elements as well.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/we/deployer", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.we.deployer;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
