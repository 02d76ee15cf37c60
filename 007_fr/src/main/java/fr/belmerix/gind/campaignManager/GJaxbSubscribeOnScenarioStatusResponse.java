package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="out" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "out" })
@XmlRootElement(name = "subscribeOnScenarioStatusResponse")
public class GJaxbSubscribeOnScenarioStatusResponse extends AbstractJaxbObject {

	// out is mandatory in the schema, but the setter accepts null.
	@XmlElement(required = true)
	protected String out;

	/**
	 * Gets the value of the out property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOut() {
		return out;
	}

	/**
	 * Sets the value of the out property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOut(String value) {
		this.out = value;
	}

	/**
	 * Returns true if out is set.
	 * 
	 */
	public boolean isSetOut() {
		// Only null counts as unset, so an empty string reports true.
		return (this.out != null);
	}

}
