/*
 * Holds one simulation model's header and content for XML binding: its name, start date and
 * warm-up period as unparsed strings, a list of holidays and the container of user elements.
 * Fields are bound directly and marshal in the propOrder sequence, and nothing checks the strings'
 * format.
 */
package gind.structure.model.witness.simulation.lanner;

import java.util.ArrayList;
import java.util.List;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModelType", propOrder = {
	"name",
	"startDate",
	"warmUpPeriod",
	"holiday",
	"userElements"
})
public class GJaxbModelType extends AbstractJaxbObject {
	@XmlElement(required = true)
	protected String name;
	protected String startDate;
	protected String warmUpPeriod;
	// Stays null until getHoliday is first called, and there is no setter, so holidays are added
	// to the list that getter returns.
	protected List<GJaxbHolidayType> holiday;
	@XmlElement(required = true)
	protected GJaxbUserElementsType userElements;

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

	public String getWarmUpPeriod() {
		return warmUpPeriod;
	}

	public void setWarmUpPeriod(String value) {
		this.warmUpPeriod = value;
	}

	public List<GJaxbHolidayType> getHoliday() {
		// Creating the list on first read means callers never get null, and a model without
		// holidays returns an empty list.
		if (holiday == null) {
			holiday = new ArrayList<>();
		}
		return this.holiday;
	}

	public GJaxbUserElementsType getUserElements() {
		return userElements;
	}

	public void setUserElements(GJaxbUserElementsType value) {
		this.userElements = value;
	}
}
