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
 *         &lt;element name="findScenarioByIdFault" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "findScenarioByIdFault" })
@XmlRootElement(name = "findScenarioByIdFault")
public class GJaxbFindScenarioByIdFault extends AbstractJaxbObject {

	// The field has the same name as the root element, so the XML nests a findScenarioByIdFault
	// element inside another element of that name.
	@XmlElement(required = true)
	protected String findScenarioByIdFault;

	/**
	 * Gets the value of the findScenarioByIdFault property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFindScenarioByIdFault() {
		return findScenarioByIdFault;
	}

	/**
	 * Sets the value of the findScenarioByIdFault property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFindScenarioByIdFault(String value) {
		this.findScenarioByIdFault = value;
	}

	/**
	 * Returns true if findScenarioByIdFault is set.
	 * 
	 */
	public boolean isSetFindScenarioByIdFault() {
		// This returns false only for null; an empty message still counts as set.
		return (this.findScenarioByIdFault != null);
	}

}
