/**
 * Binds this package's JAXB classes to the service_gov XML namespace, leaving local elements
 * unqualified.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gov/service_gov/")
package fr.belmerix.gind.gov.service_gov;

import jakarta.xml.bind.annotation.XmlSchema;
