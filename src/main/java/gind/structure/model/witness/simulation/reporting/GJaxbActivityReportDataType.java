/*
 * One row of activity statistics: the operation count and busy share as plain doubles, and the
 * free and blocked shares as GJaxbPercentType elements whose number is their text.
 */
package gind.structure.model.witness.simulation.reporting;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivityReportDataType", propOrder = {
	"operations",
	"busyPercent",
	"freePercent",
	"blockedPercent"
})
public class GJaxbActivityReportDataType extends AbstractJaxbObject {
	// Primitive, so a missing element reads back as 0.0 and is always written on output, unlike
	// the two object fields, which are omitted while null.
	protected double operations;
	protected double busyPercent;
	// Required in the binding but null by default, so getFreePercent().getValue() on a new
	// instance throws NullPointerException.
	@XmlElement(required = true)
	protected GJaxbPercentType freePercent;
	@XmlElement(required = true)
	protected GJaxbPercentType blockedPercent;

	public double getOperations() {
		return operations;
	}

	public void setOperations(double value) {
		this.operations = value;
	}

	public double getBusyPercent() {
		return busyPercent;
	}

	public void setBusyPercent(double value) {
		this.busyPercent = value;
	}

	public GJaxbPercentType getFreePercent() {
		return freePercent;
	}

	public void setFreePercent(GJaxbPercentType value) {
		this.freePercent = value;
	}

	public GJaxbPercentType getBlockedPercent() {
		return blockedPercent;
	}

	public void setBlockedPercent(GJaxbPercentType value) {
		this.blockedPercent = value;
	}
}
