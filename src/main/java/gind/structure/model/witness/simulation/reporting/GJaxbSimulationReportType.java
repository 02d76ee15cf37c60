/*
 * Top of a simulation report: an ordered list of element reports, each with its own optional
 * statistics; ObjectFactory.createSimulationReport wraps it as the root element.
 */
package gind.structure.model.witness.simulation.reporting;

import java.util.ArrayList;
import java.util.List;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimulationReportType", propOrder = {
	"elementReport"
})
public class GJaxbSimulationReportType extends AbstractJaxbObject {
	protected List<GJaxbElementReportType> elementReport;

	public List<GJaxbElementReportType> getElementReport() {
		if (elementReport == null) {
			elementReport = new ArrayList<>();
		}
		return this.elementReport;
	}
}
