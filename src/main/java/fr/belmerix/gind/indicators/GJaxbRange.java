package fr.belmerix.gind.indicators;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A range [min, max] of a theoric indicator value, of the older indicator values
 * (GJaxbIndicatorValue); the newer ones use genericmodel's GJaxbRange.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "min", "max" })
public class GJaxbRange {

	protected float min;
	protected float max;

	public float getMin() {
		return min;
	}

	public void setMin(float value) {
		this.min = value;
	}

	public float getMax() {
		return max;
	}

	public void setMax(float value) {
		this.max = value;
	}

}
