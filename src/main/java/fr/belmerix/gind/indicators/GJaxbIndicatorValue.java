package fr.belmerix.gind.indicators;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An indicator value of the older generation (148, used by 425's deduction helper): its theoric
 * value. The newer generation is genericmodel's GJaxbIndicatorValueType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "theoricValue" })
@XmlRootElement(name = "indicatorValue")
public class GJaxbIndicatorValue {

	protected GJaxbTheoricValue theoricValue;

	public GJaxbTheoricValue getTheoricValue() {
		return theoricValue;
	}

	public void setTheoricValue(GJaxbTheoricValue value) {
		this.theoricValue = value;
	}

	public boolean isSetTheoricValue() {
		return (this.theoricValue != null);
	}

}
