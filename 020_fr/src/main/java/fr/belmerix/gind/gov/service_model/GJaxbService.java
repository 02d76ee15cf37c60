package fr.belmerix.gind.gov.service_model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.awt.Image;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlMimeType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.emac.weltavo.fr/gov/service_model}serviceQName"/>
 *         &lt;element ref="{http://www.emac.weltavo.fr/gov/service_model}endpointAddress"/>
 *         &lt;element ref="{http://www.emac.weltavo.fr/gov/service_model}wsdlAddress"/>
 *         &lt;element ref="{http://www.emac.weltavo.fr/gov/service_model}implementation"/>
 *         &lt;element ref="{http://www.emac.weltavo.fr/gov/service_model}associatedProcessQName"/>
 *         &lt;element ref="{http://www.emac.weltavo.fr/gov/service_model}serviceLogo"/>
 *         &lt;element ref="{http://www.emac.weltavo.fr/gov/service_model}wsdl"/>
 *         &lt;element ref="{http://www.emac.weltavo.fr/gov/service_model}bpmn"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "serviceQName", "endpointAddress", "wsdlAddress", "implementation", "associatedProcessQName", "serviceLogo", "wsdl",
		"bpmn" })
@XmlRootElement(name = "service")
public class GJaxbService  extends AbstractJaxbObject {

	// With FIELD access, JAXB reads and writes these fields directly. Field names are the element
	// names and must match propOrder exactly, so renaming a field changes the XML. required = true
	// only shapes the generated schema: a missing element is not rejected on unmarshal, and the
	// field is left null.
	@XmlElement(required = true)
	protected QName serviceQName;
	// anyURI only sets the schema type. The value stays a plain String and is not checked as a URI
	// here.
	@XmlElement(required = true)
	@XmlSchemaType(name = "anyURI")
	protected String endpointAddress;
	@XmlElement(required = true)
	@XmlSchemaType(name = "anyURI")
	protected String wsdlAddress;
	@XmlElement(required = true)
	protected String implementation;
	// A QName is written as prefix:local text, with its namespace prefix declared in the output.
	@XmlElement(required = true)
	protected QName associatedProcessQName;
	// JAXB carries the Image as PNG content in base64. A null logo leaves the element out of the
	// output.
	@XmlElement(required = true)
	@XmlMimeType("image/png")
	protected Image serviceLogo;
	// Kept as raw text; it is neither parsed nor validated here.
	@XmlElement(required = true)
	protected String wsdl;
	@XmlElement(required = true)
	protected String bpmn;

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

	// Each isSet method tests only for null, so an empty string still counts as set.
	public boolean isSetServiceQName() {
		return (this.serviceQName != null);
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

	public boolean isSetEndpointAddress() {
		return (this.endpointAddress != null);
	}

	/**
	 * Gets the value of the wsdlAddress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWsdlAddress() {
		return wsdlAddress;
	}

	/**
	 * Sets the value of the wsdlAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setWsdlAddress(String value) {
		this.wsdlAddress = value;
	}

	public boolean isSetWsdlAddress() {
		return (this.wsdlAddress != null);
	}

	/**
	 * Gets the value of the implementation property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getImplementation() {
		return implementation;
	}

	/**
	 * Sets the value of the implementation property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setImplementation(String value) {
		this.implementation = value;
	}

	public boolean isSetImplementation() {
		return (this.implementation != null);
	}

	/**
	 * Gets the value of the associatedProcessQName property.
	 * 
	 * @return possible object is {@link QName }
	 * 
	 */
	public QName getAssociatedProcessQName() {
		return associatedProcessQName;
	}

	/**
	 * Sets the value of the associatedProcessQName property.
	 * 
	 * @param value
	 *            allowed object is {@link QName }
	 * 
	 */
	public void setAssociatedProcessQName(QName value) {
		this.associatedProcessQName = value;
	}

	public boolean isSetAssociatedProcessQName() {
		return (this.associatedProcessQName != null);
	}

	/**
	 * Gets the value of the serviceLogo property.
	 * 
	 * @return possible object is {@link Image }
	 * 
	 */
	public Image getServiceLogo() {
		return serviceLogo;
	}

	/**
	 * Sets the value of the serviceLogo property.
	 * 
	 * @param value
	 *            allowed object is {@link Image }
	 * 
	 */
	public void setServiceLogo(Image value) {
		this.serviceLogo = value;
	}

	public boolean isSetServiceLogo() {
		return (this.serviceLogo != null);
	}

	/**
	 * Gets the value of the wsdl property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWsdl() {
		return wsdl;
	}

	/**
	 * Sets the value of the wsdl property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setWsdl(String value) {
		this.wsdl = value;
	}

	public boolean isSetWsdl() {
		return (this.wsdl != null);
	}

	/**
	 * Gets the value of the bpmn property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBpmn() {
		return bpmn;
	}

	/**
	 * Sets the value of the bpmn property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBpmn(String value) {
		this.bpmn = value;
	}

	public boolean isSetBpmn() {
		return (this.bpmn != null);
	}

}
