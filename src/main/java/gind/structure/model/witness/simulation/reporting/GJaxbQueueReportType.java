/*
 * Names a queue and holds its rows of GJaxbQueueReportDataType statistics, in the same shape as
 * the activity report.
 */
package gind.structure.model.witness.simulation.reporting;

import java.util.ArrayList;
import java.util.List;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueReportType", propOrder = {
	"name",
	"detail"
})
public class GJaxbQueueReportType extends AbstractJaxbObject {
	@XmlElement(required = true)
	protected String name;
	@XmlElement(required = true)
	protected List<GJaxbQueueReportDataType> detail;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public List<GJaxbQueueReportDataType> getDetail() {
		// Built on first read, and there is no setter, so rows are added to or cleared from the
		// live list this returns.
		if (detail == null) {
			detail = new ArrayList<>();
		}
		return this.detail;
	}
}
