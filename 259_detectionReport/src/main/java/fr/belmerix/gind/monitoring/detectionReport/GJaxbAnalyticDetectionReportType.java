package fr.belmerix.gind.monitoring.detectionReport;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for the analyticDetectionReportType complex type, the type of the
 * analyticDetectionReport element.
 * 
 * <p>
 * It holds, in this order, a divergenceIndice (double), a divergenceFlavor
 * (string), a detectionReportMessage (string) and the optional node and edge
 * divergence graphs.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "analyticDetectionReportType", propOrder = { "divergenceIndice", "divergenceFlavor", "detectionReportMessage",
		"nodeDivergenceGraph", "edgeDivergenceGraph" })
@XmlRootElement(name = "analyticDetectionReport")
public class GJaxbAnalyticDetectionReportType extends AbstractJaxbObject {

	// Primitive, so never null: if the element is missing on unmarshal the field keeps 0.0, and on
	// marshal it is always written.
	protected double divergenceIndice;
	@XmlElement(required = true)
	protected String divergenceFlavor;
	@XmlElement(required = true)
	protected String detectionReportMessage;
	protected GJaxbDivergenceGraph nodeDivergenceGraph;
	protected GJaxbDivergenceGraph edgeDivergenceGraph;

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

	public String getDivergenceFlavor() {
		return divergenceFlavor;
	}

	public void setDivergenceFlavor(String value) {
		this.divergenceFlavor = value;
	}

	public boolean isSetDivergenceFlavor() {
		return (this.divergenceFlavor != null);
	}

	public GJaxbDivergenceGraph getNodeDivergenceGraph() {
		return nodeDivergenceGraph;
	}

	public void setNodeDivergenceGraph(GJaxbDivergenceGraph value) {
		this.nodeDivergenceGraph = value;
	}

	public boolean isSetNodeDivergenceGraph() {
		return (this.nodeDivergenceGraph != null);
	}

	public GJaxbDivergenceGraph getEdgeDivergenceGraph() {
		return edgeDivergenceGraph;
	}

	public void setEdgeDivergenceGraph(GJaxbDivergenceGraph value) {
		this.edgeDivergenceGraph = value;
	}

	public boolean isSetEdgeDivergenceGraph() {
		return (this.edgeDivergenceGraph != null);
	}

}
