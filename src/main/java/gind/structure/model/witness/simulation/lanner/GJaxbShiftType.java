/*
 * Describes a named shift as a sequence of periods, each a working time and a rest time kept as
 * strings. The periods sit in ShiftPeriods, whose list is created on first read. clone builds a
 * new shift, container and periods instead of sharing any of them.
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
@XmlType(name = "ShiftType", propOrder = {
	"name",
	"shiftPeriods"
})
public class GJaxbShiftType extends AbstractJaxbObject implements Cloneable {
	@XmlElement(required = true)
	protected String name;
	// Null until set, and clone keeps it null in the copy rather than creating an empty container.
	@XmlElement(required = true)
	protected GJaxbShiftType.ShiftPeriods shiftPeriods;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public GJaxbShiftType.ShiftPeriods getShiftPeriods() {
		return shiftPeriods;
	}

	public void setShiftPeriods(GJaxbShiftType.ShiftPeriods value) {
		this.shiftPeriods = value;
	}

	/**
	 * A copy with its own periods, so changing the copy's periods leaves this shift as it is.
	 */
	@Override
	public Object clone() {
		// Built by hand because super.clone would copy only references, leaving both shifts
		// sharing one shiftPeriods object.
		GJaxbShiftType copy = new GJaxbShiftType();
		copy.setName(name);
		if (shiftPeriods != null) {
			copy.setShiftPeriods(new ShiftPeriods());
			// Calling getShiftPeriod on the original creates an empty list there if it was null,
			// so a shift with an empty container clones to one with zero periods.
			for (ShiftPeriods.ShiftPeriod period : shiftPeriods.getShiftPeriod()) {
				// The time strings are immutable, so copying their references is enough; a shift
				// with two periods yields two new ShiftPeriod objects, and adding a third to the
				// copy leaves the original with two.
				ShiftPeriods.ShiftPeriod periodCopy = new ShiftPeriods.ShiftPeriod();
				periodCopy.setWorkingTime(period.getWorkingTime());
				periodCopy.setRestTime(period.getRestTime());
				copy.getShiftPeriods().getShiftPeriod().add(periodCopy);
			}
		}
		return copy;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"shiftPeriod"
	})
	public static class ShiftPeriods extends AbstractJaxbObject {
		protected List<GJaxbShiftType.ShiftPeriods.ShiftPeriod> shiftPeriod;

		public List<GJaxbShiftType.ShiftPeriods.ShiftPeriod> getShiftPeriod() {
			if (shiftPeriod == null) {
				shiftPeriod = new ArrayList<>();
			}
			return this.shiftPeriod;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
			"workingTime",
			"restTime"
		})
		public static class ShiftPeriod extends AbstractJaxbObject {
			@XmlElement(required = true)
			protected String workingTime;
			@XmlElement(required = true)
			protected String restTime;

			public String getWorkingTime() {
				return workingTime;
			}

			public void setWorkingTime(String value) {
				this.workingTime = value;
			}

			public String getRestTime() {
				return restTime;
			}

			public void setRestTime(String value) {
				this.restTime = value;
			}
		}
	}
}
