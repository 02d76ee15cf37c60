/**
 * Places this package's JAXB elements in one namespace, with local elements namespace-qualified.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/ProRiskProcess/", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.weltavo.emac.proriskprocess;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
