package fr.belmerix.gind.detectiongeneratorinstance;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so JAXB bypasses the accessors below. propOrder fixes the element
 * sequence, and reordering it changes the XML that is written. The empty type name makes this the
 * anonymous type of the detectionGeneratorInstance root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "clazz", "description", "inputNgClickFunction",
		"outputNgClickFunction" })
@XmlRootElement(name = "detectionGeneratorInstance")
public class GJaxbDetectionGeneratorInstance extends AbstractJaxbObject {

	// required = true only shapes the schema. Unmarshalling leaves the field null when the element
	// is absent, so check isSetName before using it.
	@XmlElement(required = true)
	protected String name;
	@XmlElement(required = true)
	protected String clazz;
	@XmlElement(required = true)
	protected String description;
	@XmlElement(required = true)
	protected String inputNgClickFunction;
	// All five strings follow the same rule: required in the schema, but still possibly null here.
	@XmlElement(required = true)
	protected String outputNgClickFunction;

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
	 * Returns true if property name is set.
	 * 
	 */
	public boolean isSetName() {
		// Null is the only unset state; an empty string counts as set.
		return (this.name != null);
	}

	/**
	 * Gets the value of the clazz property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClazz() {
		return clazz;
	}

	/**
	 * Sets the value of the clazz property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setClazz(String value) {
		this.clazz = value;
	}

	/**
	 * Returns true if property clazz is set.
	 * 
	 */
	public boolean isSetClazz() {
		return (this.clazz != null);
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Returns true if property description is set.
	 * 
	 */
	public boolean isSetDescription() {
		return (this.description != null);
	}

	/**
	 * Gets the value of the inputNgClickFunction property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInputNgClickFunction() {
		return inputNgClickFunction;
	}

	/**
	 * Sets the value of the inputNgClickFunction property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setInputNgClickFunction(String value) {
		this.inputNgClickFunction = value;
	}

	/**
	 * Returns true if property inputNgClickFunction is set.
	 * 
	 */
	public boolean isSetInputNgClickFunction() {
		return (this.inputNgClickFunction != null);
	}

	/**
	 * Gets the value of the outputNgClickFunction property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOutputNgClickFunction() {
		return outputNgClickFunction;
	}

	/**
	 * Sets the value of the outputNgClickFunction property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setOutputNgClickFunction(String value) {
		this.outputNgClickFunction = value;
	}

	/**
	 * Returns true if property outputNgClickFunction is set.
	 * 
	 */
	public boolean isSetOutputNgClickFunction() {
		return (this.outputNgClickFunction != null);
	}

}
