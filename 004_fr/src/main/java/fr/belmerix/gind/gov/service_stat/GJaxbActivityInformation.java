/*
 * JAXB binding for one activity entry of a workflow. It holds the activity's qualified name, an
 * optional nested workflow description, a monitorable flag and three strings describing how to
 * send a monitoring request. Fields are bound directly and written in propOrder order, each under
 * the namespace set on its own annotation. For object fields, an isSet method returns true only
 * when the field is non-null.
 */
package fr.belmerix.gind.gov.service_stat;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "workflowInformation", "isMonitorable", "monitoringRequest", "monitoringSoapAction", "monitoringEndpointAddress" })
@XmlRootElement(name = "activityInformation", namespace = "http://www.emac.weltavo.fr/gov/service-stat")
public class GJaxbActivityInformation extends AbstractJaxbObject {

	// Required in the schema, but nothing here rejects null; isSetName is the way to tell it was
	// never filled.
	@XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service-stat", required = true)
	protected QName name;
	// Optional, and it can hold a whole workflow description that itself lists activity entries,
	// so the structure can nest recursively.
	@XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service-stat")
	protected GJaxbWorkflowInformation workflowInformation;
	// A primitive, so it reads false until set, and JAXB always writes it because it can never be
	// absent.
	@XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service-stat")
	protected boolean isMonitorable;
	@XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service-stat", required = true)
	protected String monitoringRequest;
	@XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service-stat", required = true)
	protected String monitoringSoapAction;
	@XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service-stat", required = true)
	protected String monitoringEndpointAddress;

	public QName getName() {
		return name;
	}

	public void setName(QName value) {
		this.name = value;
	}

	public boolean isSetName() {
		return ((this.name != null) ? true : false);
	}

	public GJaxbWorkflowInformation getWorkflowInformation() {
		return workflowInformation;
	}

	public void setWorkflowInformation(GJaxbWorkflowInformation value) {
		this.workflowInformation = value;
	}

	public boolean isSetWorkflowInformation() {
		return ((this.workflowInformation != null) ? true : false);
	}

	public boolean isIsMonitorable() {
		return isMonitorable;
	}

	public void setIsMonitorable(boolean value) {
		this.isMonitorable = value;
	}

	// Always true because the primitive field cannot be null, so a false value cannot be told
	// apart from one never set.
	public boolean isSetIsMonitorable() {
		return true;
	}

	public String getMonitoringRequest() {
		return monitoringRequest;
	}

	public void setMonitoringRequest(String value) {
		this.monitoringRequest = value;
	}

	public boolean isSetMonitoringRequest() {
		return ((this.monitoringRequest != null) ? true : false);
	}

	public String getMonitoringSoapAction() {
		return monitoringSoapAction;
	}

	public void setMonitoringSoapAction(String value) {
		this.monitoringSoapAction = value;
	}

	public boolean isSetMonitoringSoapAction() {
		return ((this.monitoringSoapAction != null) ? true : false);
	}

	public String getMonitoringEndpointAddress() {
		return monitoringEndpointAddress;
	}

	public void setMonitoringEndpointAddress(String value) {
		this.monitoringEndpointAddress = value;
	}

	public boolean isSetMonitoringEndpointAddress() {
		return ((this.monitoringEndpointAddress != null) ? true : false);
	}

}
