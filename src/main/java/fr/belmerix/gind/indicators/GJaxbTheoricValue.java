package fr.belmerix.gind.indicators;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The theoric value of an older indicator value: a precise value, or ranges.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "precise", "ranges" })
public class GJaxbTheoricValue {

	protected Float precise;
	protected List<GJaxbRange> ranges;

	public Float getPrecise() {
		return precise;
	}

	public void setPrecise(float value) {
		this.precise = value;
	}

	public boolean isSetPrecise() {
		return (this.precise != null);
	}

	/**
	 * The live list of ranges.
	 */
	public List<GJaxbRange> getRanges() {
		if (ranges == null) {
			ranges = new ArrayList<GJaxbRange>();
		}
		return this.ranges;
	}

	public boolean isSetRanges() {
		return ((this.ranges != null) && (!this.ranges.isEmpty()));
	}

}
