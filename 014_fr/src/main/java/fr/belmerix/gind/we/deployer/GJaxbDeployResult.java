package fr.belmerix.gind.we.deployer;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * Named schema type "DeployResult" with no root element. It is only marshalled inside a wrapper
 * such as the deploy, get-process, list or undeploy messages, with elements in propOrder order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeployResult", propOrder = {"endpointName", "serviceQName", "endpointAddress", "processResourceUrl", "deploymentDate", "logo", "specificResponse"})
public class GJaxbDeployResult {

	@XmlElement(required = true)
	protected String endpointName;
	// Written as xs:QName text. JAXB declares the namespace prefix the value uses when
	// marshalling.
	@XmlElement(required = true)
	protected QName serviceQName;
	@XmlElement(required = true)
	protected String endpointAddress;
	@XmlElement(required = true)
	protected String processResourceUrl;
	// Mapped to xs:dateTime. The calendar's timezone field decides whether an offset is written.
	@XmlElement(required = true)
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar deploymentDate;
	// Not required, so a result may omit it and callers must expect null.
	protected String logo;
	protected SpecificResponse specificResponse;

	/**
	 * Gets the value of the endpointName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEndpointName() {
		return endpointName;
	}

	/**
	 * Sets the value of the endpointName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEndpointName(String value) {
		this.endpointName = value;
	}

	/**
	 * Gets the value of the serviceQName property.
	 * 
	 * @return possible object is {@link QName }
	 * 
	 */
	public QName getServiceQName() {
		return serviceQName;
	}

	/**
	 * Sets the value of the serviceQName property.
	 * 
	 * @param value
	 *            allowed object is {@link QName }
	 * 
	 */
	public void setServiceQName(QName value) {
		this.serviceQName = value;
	}

	/**
	 * Gets the value of the endpointAddress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEndpointAddress() {
		return endpointAddress;
	}

	/**
	 * Sets the value of the endpointAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEndpointAddress(String value) {
		this.endpointAddress = value;
	}

	/**
	 * Gets the value of the processResourceUrl property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getProcessResourceUrl() {
		return processResourceUrl;
	}

	/**
	 * Sets the value of the processResourceUrl property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setProcessResourceUrl(String value) {
		this.processResourceUrl = value;
	}

	/**
	 * Gets the value of the deploymentDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDeploymentDate() {
		return deploymentDate;
	}

	/**
	 * Sets the value of the deploymentDate property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDeploymentDate(XMLGregorianCalendar value) {
		this.deploymentDate = value;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String value) {
		this.logo = value;
	}

	/**
	 * Gets the value of the specificResponse property.
	 * 
	 * @return possible object is {@link SpecificResponse }
	 * 
	 */
	public SpecificResponse getSpecificResponse() {
		return specificResponse;
	}

	/**
	 * Sets the value of the specificResponse property.
	 * 
	 * @param value
	 *            allowed object is {@link SpecificResponse }
	 * 
	 */
	public void setSpecificResponse(SpecificResponse value) {
		this.specificResponse = value;
	}

	// Anonymous nested type. jsonResponse carries JSON as plain element text, so JAXB escapes it
	// on write and never parses it.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "jsonResponse" })
	public static class SpecificResponse {

		@XmlElement(required = true)
		protected String jsonResponse;

		/**
		 * Gets the value of the jsonResponse property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getJsonResponse() {
			return jsonResponse;
		}

		/**
		 * Sets the value of the jsonResponse property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setJsonResponse(String value) {
			this.jsonResponse = value;
		}

	}

}
