/**
 * Binds every class in this package to one XML namespace with qualified elements.
 */
@XmlSchema(namespace = "http://www.emac.weltavo.fr/VSMReportModel", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.vsm.report.generation;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
