/**
 * Binds this package's JAXB classes to the service_model namespace and qualifies local elements as
 * well.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gov/service_model", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gov.service_model;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
