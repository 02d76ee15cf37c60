/*
 * Flow statistics for a named entity: the counts entered, served and lost, the number in the
 * system now and on average, and the average time. All are doubles, so counts may carry fractions,
 * and none is checked against the others.
 */
package gind.structure.model.witness.simulation.reporting;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityReportType", propOrder = {
	"name",
	"noEntered",
	"noServed",
	"noLost",
	"numberInSystem",
	"avgNumberInSystem",
	"avgTime"
})
public class GJaxbEntityReportType extends AbstractJaxbObject {
	// Required in the binding, though the setter still accepts null.
	@XmlElement(required = true)
	protected String name;
	// Primitive doubles default to 0.0, so an element missing from the input can't be told apart
	// from a real zero.
	protected double noEntered;
	protected double noServed;
	protected double noLost;
	protected double numberInSystem;
	protected double avgNumberInSystem;
	protected double avgTime;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public double getNoEntered() {
		return noEntered;
	}

	public void setNoEntered(double value) {
		this.noEntered = value;
	}

	public double getNoServed() {
		return noServed;
	}

	public void setNoServed(double value) {
		this.noServed = value;
	}

	public double getNoLost() {
		return noLost;
	}

	public void setNoLost(double value) {
		this.noLost = value;
	}

	public double getNumberInSystem() {
		return numberInSystem;
	}

	public void setNumberInSystem(double value) {
		this.numberInSystem = value;
	}

	public double getAvgNumberInSystem() {
		return avgNumberInSystem;
	}

	public void setAvgNumberInSystem(double value) {
		this.avgNumberInSystem = value;
	}

	public double getAvgTime() {
		return avgTime;
	}

	public void setAvgTime(double value) {
		this.avgTime = value;
	}
}
