/*
 * Maps a named holiday with optional start and end dates.
 */
package gind.structure.model.witness.simulation.lanner;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HolidayType", propOrder = {
	"name",
	"startDate",
	"endDate"
})
public class GJaxbHolidayType extends AbstractJaxbObject {
	// Required by the schema; startDate and endDate are optional.
	@XmlElement(required = true)
	protected String name;
	// Dates stay plain strings: no format is parsed or checked, and nothing compares the start
	// with the end.
	protected String startDate;
	protected String endDate;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String value) {
		this.startDate = value;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String value) {
		this.endDate = value;
	}
}
