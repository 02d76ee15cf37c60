/**
 * Gives the package's XML the neo4j namespace and qualifies local elements with it.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/neo4j/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.neo4j;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
