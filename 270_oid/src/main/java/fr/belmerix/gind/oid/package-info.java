/**
 * Qualified form puts every local element, not just the root, in the oid namespace.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/oid", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.oid;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
