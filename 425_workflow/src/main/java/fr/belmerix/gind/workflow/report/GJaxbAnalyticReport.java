/*
 * Binds the analyticReport XML element to its fields directly, writing status, pertinenceIndice
 * and reportMessage in that order. Status and message are required elements. isSet reports whether
 * status or message is non-null, while the primitive index always counts as set.
 */
package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"status",
		"pertinenceIndice",
		"reportMessage"
})
@XmlRootElement(name = "analyticReport")
public class GJaxbAnalyticReport extends AbstractJaxbObject {

	// Bound to the enum constant name as an XML string, for example COMPLETE.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected GJaxbStatusType status;
	// A primitive that defaults to 0.0 when the element is absent, so a missing index cannot be
	// told apart from zero.
	protected double pertinenceIndice;
	@XmlElement(required = true)
	protected String reportMessage;

	
	public GJaxbStatusType getStatus() {
		return status;
	}

	
	public void setStatus(GJaxbStatusType value) {
		this.status = value;
	}

	
	public boolean isSetStatus() {
		return (this.status!= null);
	}

	
	public double getPertinenceIndice() {
		return pertinenceIndice;
	}

	
	public void setPertinenceIndice(double value) {
		this.pertinenceIndice = value;
	}

	
	// Always true, because a primitive double can never be null.
	public boolean isSetPertinenceIndice() {
		return true;
	}

	
	public String getReportMessage() {
		return reportMessage;
	}

	
	public void setReportMessage(String value) {
		this.reportMessage = value;
	}

	
	public boolean isSetReportMessage() {
		return (this.reportMessage!= null);
	}

}
