/**
 * The statistics report of a simulation in XML; generated once with xjc from
 * schema/witness/witness-report.xsd.
 */
@XmlSchema(namespace = "urn:reporting.simulation.witness.model.structure", elementFormDefault = XmlNsForm.QUALIFIED)
package gind.structure.model.witness.simulation.reporting;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
