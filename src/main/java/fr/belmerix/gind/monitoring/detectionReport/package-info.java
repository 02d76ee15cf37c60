/**
 * Qualifies every element of this package in the detectionReport namespace.
 */
@jakarta.xml.bind.annotation.XmlSchema(namespace = "http://www.gind.belmerix.fr/monitoring/detectionReport", elementFormDefault = jakarta.xml.bind.annotation.XmlNsForm.QUALIFIED)
package fr.belmerix.gind.monitoring.detectionReport;
