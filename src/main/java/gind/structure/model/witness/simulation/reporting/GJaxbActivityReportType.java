/*
 * Names an activity and lists its statistics rows, one GJaxbActivityReportDataType per entry, in
 * document order.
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
@XmlType(name = "ActivityReportType", propOrder = {
	"name",
	"detail"
})
public class GJaxbActivityReportType extends AbstractJaxbObject {
	@XmlElement(required = true)
	protected String name;
	// Marked required, but a report with no rows still gets an empty list from getDetail and
	// marshals without any detail elements.
	@XmlElement(required = true)
	protected List<GJaxbActivityReportDataType> detail;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public List<GJaxbActivityReportDataType> getDetail() {
		if (detail == null) {
			detail = new ArrayList<>();
		}
		return this.detail;
	}
}
