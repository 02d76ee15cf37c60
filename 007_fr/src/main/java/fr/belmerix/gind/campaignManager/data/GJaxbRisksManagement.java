package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="riskScenariosOnly" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="preventivesWithOrWithoutRiskScenarios" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="correctivesWithRiskScenarios" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="preventivesAndCorrectivesWithRiskScenarios" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "riskScenariosOnly", "preventivesWithOrWithoutRiskScenarios",
		"correctivesWithRiskScenarios", "preventivesAndCorrectivesWithRiskScenarios", "globalManagement", "scenariosManagement" })
@XmlRootElement(name = "risksManagement")
public class GJaxbRisksManagement extends AbstractJaxbObject {

	// All four flags are bound by field, and propOrder fixes their element order on output. As
	// primitives they start false, so a document that leaves an element out reads back as false,
	// the same as an explicit false.
	protected boolean riskScenariosOnly;
	protected boolean preventivesWithOrWithoutRiskScenarios;
	protected boolean correctivesWithRiskScenarios;
	// No flag is checked against the others; any mix of true and false can be set and marshalled.
	protected boolean preventivesAndCorrectivesWithRiskScenarios;
	// The current generation's management (045): all the combinations of the global management,
	// or the scenarios listed by the scenarios management.
	protected GJaxbGlobalManagement globalManagement;
	protected GJaxbScenariosManagement scenariosManagement;

	/**
	 * Gets the value of the riskScenariosOnly property.
	 * 
	 */
	public boolean isRiskScenariosOnly() {
		return riskScenariosOnly;
	}

	/**
	 * Sets the value of the riskScenariosOnly property.
	 * 
	 */
	public void setRiskScenariosOnly(boolean value) {
		this.riskScenariosOnly = value;
	}

	/**
	 * Always true, as the riskScenariosOnly property is a primitive.
	 * 
	 */
	public boolean isSetRiskScenariosOnly() {
		// A primitive can never be null, so there is no unset state to report. The same holds for
		// the three isSet methods below.
		return true;
	}

	/**
	 * Gets the value of the preventivesWithOrWithoutRiskScenarios property.
	 * 
	 */
	public boolean isPreventivesWithOrWithoutRiskScenarios() {
		return preventivesWithOrWithoutRiskScenarios;
	}

	/**
	 * Sets the value of the preventivesWithOrWithoutRiskScenarios property.
	 * 
	 */
	public void setPreventivesWithOrWithoutRiskScenarios(boolean value) {
		this.preventivesWithOrWithoutRiskScenarios = value;
	}

	/**
	 * Always true, as the preventivesWithOrWithoutRiskScenarios property is a primitive.
	 * 
	 */
	public boolean isSetPreventivesWithOrWithoutRiskScenarios() {
		return true;
	}

	/**
	 * Gets the value of the correctivesWithRiskScenarios property.
	 * 
	 */
	public boolean isCorrectivesWithRiskScenarios() {
		return correctivesWithRiskScenarios;
	}

	/**
	 * Sets the value of the correctivesWithRiskScenarios property.
	 * 
	 */
	public void setCorrectivesWithRiskScenarios(boolean value) {
		this.correctivesWithRiskScenarios = value;
	}

	/**
	 * Always true, as the correctivesWithRiskScenarios property is a primitive.
	 * 
	 */
	public boolean isSetCorrectivesWithRiskScenarios() {
		return true;
	}

	/**
	 * Gets the value of the preventivesAndCorrectivesWithRiskScenarios property.
	 * 
	 */
	public boolean isPreventivesAndCorrectivesWithRiskScenarios() {
		return preventivesAndCorrectivesWithRiskScenarios;
	}

	/**
	 * Sets the value of the preventivesAndCorrectivesWithRiskScenarios property.
	 * 
	 */
	public void setPreventivesAndCorrectivesWithRiskScenarios(boolean value) {
		this.preventivesAndCorrectivesWithRiskScenarios = value;
	}

	/**
	 * Always true, as the preventivesAndCorrectivesWithRiskScenarios property is a primitive.
	 * 
	 */
	public boolean isSetPreventivesAndCorrectivesWithRiskScenarios() {
		return true;
	}

	public GJaxbGlobalManagement getGlobalManagement() {
		return globalManagement;
	}

	public void setGlobalManagement(GJaxbGlobalManagement value) {
		this.globalManagement = value;
	}

	public boolean isSetGlobalManagement() {
		return (this.globalManagement != null);
	}

	public GJaxbScenariosManagement getScenariosManagement() {
		return scenariosManagement;
	}

	public void setScenariosManagement(GJaxbScenariosManagement value) {
		this.scenariosManagement = value;
	}

	public boolean isSetScenariosManagement() {
		return (this.scenariosManagement != null);
	}

}
