package fr.belmerix.gind.monitoring.detectionReport;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for the anonymous complex type of the analyticDetectionReport
 * root element.
 * 
 * <p>
 * It holds, in this order, a divergenceIndice (double) and a
 * detectionReportMessage (string).
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "divergenceIndice", "detectionReportMessage" })
@XmlRootElement(name = "analyticDetectionReport")
public class GJaxbAnalyticDetectionReport extends AbstractJaxbObject {

	// Primitive, so never null: if the element is missing on unmarshal the field keeps 0.0, and on
	// marshal it is always written.
	protected double divergenceIndice;
	@XmlElement(required = true)
	protected String detectionReportMessage;

	/**
	 * Gets the value of the divergenceIndice property.
	 * 
	 */
	public double getDivergenceIndice() {
		return divergenceIndice;
	}

	/**
	 * Sets the value of the divergenceIndice property.
	 * 
	 */
	public void setDivergenceIndice(double value) {
		this.divergenceIndice = value;
	}

	/**
	 * Checks whether the divergenceIndice property is set; a primitive value
	 * is always set.
	 * 
	 */
	public boolean isSetDivergenceIndice() {
		// Always true, even when the setter was never called, so a stored 0.0 cannot be told apart
		// from an absent value.
		return true;
	}

	/**
	 * Gets the value of the detectionReportMessage property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDetectionReportMessage() {
		return detectionReportMessage;
	}

	/**
	 * Sets the value of the detectionReportMessage property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDetectionReportMessage(String value) {
		this.detectionReportMessage = value;
	}

	/**
	 * Checks whether the detectionReportMessage property is set.
	 * 
	 */
	public boolean isSetDetectionReportMessage() {
		// Only null counts as unset; an empty string is reported as set.
		return (this.detectionReportMessage != null);
	}

}
