package fr.belmerix.gind.message;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="id_str" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "idStr", "name" })
@XmlRootElement(name = "msgUser")
public class GJaxbMsgUser extends AbstractJaxbObject {
	// The Java name idStr maps to the XML name id_str, and propOrder uses the Java name. Unlike
	// GJaxbMessageObject, this class has @XmlRootElement, so it can be marshalled on its own as
	// msgUser.
	@XmlElement(name = "id_str", required = true)
	protected String idStr;
	// name is not marked required, so a null name is left out when marshalled, even though the
	// schema fragment lists the element as mandatory.
	protected String name;

	/**
	 * Gets the value of the idStr property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIdStr() {
		return idStr;
	}

	/**
	 * Sets the value of the idStr property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setIdStr(String value) {
		this.idStr = value;
	}

	/**
	 * Returns true if idStr is set
	 * 
	 */
	public boolean isSetIdStr() {
		return (this.idStr != null);
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Returns true if name is set
	 * 
	 */
	public boolean isSetName() {
		return (this.name != null);
	}

}
