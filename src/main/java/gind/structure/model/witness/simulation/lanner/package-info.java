/**
 * The simulation model (WXM) the VSM converter writes and the simulator runs; generated once with
 * xjc from schema/witness/witness-model.xsd.
 */
@XmlSchema(namespace = "urn:lanner.simulation.witness.model.structure", elementFormDefault = XmlNsForm.QUALIFIED)
package gind.structure.model.witness.simulation.lanner;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
