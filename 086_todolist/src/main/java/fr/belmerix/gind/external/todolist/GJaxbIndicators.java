/*
 * Holds a list of named numeric measurements, each Indicator pairing a float value with a unit
 * string; GJaxbTask embeds one of these blocks. The list is built lazily by getIndicator, which
 * returns the live list for callers to add to.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "indicator" })
@XmlRootElement(name = "indicators")
public class GJaxbIndicators extends AbstractJaxbObject {

	protected List<GJaxbIndicators.Indicator> indicator;

	public List<GJaxbIndicators.Indicator> getIndicator() {
		if (indicator == null) {
			indicator = new ArrayList<GJaxbIndicators.Indicator>();
		}
		return this.indicator;
	}

	// Treats an empty list the same as a null one.
	public boolean isSetIndicator() {
		return ((this.indicator != null) && (!this.indicator.isEmpty()));
	}

	public void unsetIndicator() {
		this.indicator = null;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "name", "value", "unit" })
	public static class Indicator extends AbstractJaxbObject {

		@XmlElement(required = true)
		protected String name;

		// A primitive float, so it defaults to 0.0 and is always written out.
		protected float value;

		@XmlElement(required = true)
		protected String unit;

		public String getName() {
			return name;
		}

		public void setName(String value) {
			this.name = value;
		}

		public boolean isSetName() {
			return (this.name != null);
		}

		public float getValue() {
			return value;
		}

		public void setValue(float value) {
			this.value = value;
		}

		// Always true because a float field cannot be absent, which means a value of 0 cannot be
		// told apart from one that was never set.
		public boolean isSetValue() {
			return true;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String value) {
			this.unit = value;
		}

		public boolean isSetUnit() {
			return (this.unit != null);
		}

	}

}
