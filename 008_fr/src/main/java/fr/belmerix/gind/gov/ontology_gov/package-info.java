/**
 * Makes the service namespace the default XML namespace for the JAXB classes in this package.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
package fr.belmerix.gind.gov.ontology_gov;

import jakarta.xml.bind.annotation.XmlSchema;
