package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReports;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * With the BARE parameter style, this detectResponse element is the whole content of the response
 * body.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "detectionReports" })
@XmlRootElement(name = "detectResponse")
public class GJaxbDetectResponse extends AbstractJaxbObject {

	// The reports element belongs to the detectionReport namespace, so the namespace is spelled
	// out. A response built without setDetectionReports marshals with the element absent.
	@XmlElement(namespace = "http://www.gind.belmerix.fr/monitoring/detectionReport", required = true)
	protected GJaxbDetectionReports detectionReports;

	/**
	 * Gets the value of the detectionReports property.
	 * 
	 * @return possible object is {@link GJaxbDetectionReports }
	 * 
	 */
	public GJaxbDetectionReports getDetectionReports() {
		return detectionReports;
	}

	/**
	 * Sets the value of the detectionReports property.
	 * 
	 * @param value allowed object is {@link GJaxbDetectionReports }
	 * 
	 */
	public void setDetectionReports(GJaxbDetectionReports value) {
		this.detectionReports = value;
	}

	/**
	 * Returns true if property detectionReports is set.
	 * 
	 */
	public boolean isSetDetectionReports() {
		return (this.detectionReports != null);
	}

}
