/**
 * Qualifies elements under this namespace by default for every binding in the package.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/gov/service-stat/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.gov.service_stat;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
