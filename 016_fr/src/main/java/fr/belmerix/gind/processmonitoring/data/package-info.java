/**
 * Puts this package's JAXB elements in the ProcessMonitoring namespace and makes their local
 * elements namespace-qualified.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/ProcessMonitoring", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.processmonitoring.data;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
