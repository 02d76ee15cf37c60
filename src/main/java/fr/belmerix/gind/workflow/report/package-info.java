/**
 * Puts every element of this package in the report namespace, in qualified form.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/workflow/report", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.workflow.report;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
