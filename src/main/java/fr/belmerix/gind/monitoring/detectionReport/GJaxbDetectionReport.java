/*
 * Root element detectionReport, marshalled as the name followed by the analytic report. The name
 * is optional, while the analytic report is the required element.
 */
package fr.belmerix.gind.monitoring.detectionReport;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The report of a detection on one category: its name and its analytic report.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "analyticDetectionReport" })
@XmlRootElement(name = "detectionReport")
public class GJaxbDetectionReport extends AbstractJaxbObject {

	// Optional: it may stay null, and isSetName then returns false.
	protected String name;
	// Required in the schema, yet the setter accepts null, so callers test
	// isSetAnalyticDetectionReport before reading it.
	@XmlElement(required = true)
	protected GJaxbAnalyticDetectionReportType analyticDetectionReport;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public boolean isSetName() {
		return (this.name != null);
	}

	public GJaxbAnalyticDetectionReportType getAnalyticDetectionReport() {
		return analyticDetectionReport;
	}

	public void setAnalyticDetectionReport(GJaxbAnalyticDetectionReportType value) {
		this.analyticDetectionReport = value;
	}

	public boolean isSetAnalyticDetectionReport() {
		return (this.analyticDetectionReport != null);
	}

}
