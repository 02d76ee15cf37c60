package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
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
 *         &lt;element ref="{http://www.emac.weltavo.fr/campaignManager/data}scenario"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "scenario" })
@XmlRootElement(name = "playScenarioResponse")
public class GJaxbPlayScenarioResponse extends AbstractJaxbObject {

	// The scenario element is in the data namespace and is mandatory in the schema.
	@XmlElement(namespace = "http://www.emac.weltavo.fr/campaignManager/data", required = true)
	protected GJaxbScenario scenario;

	/**
	 * Gets the value of the scenario property.
	 * 
	 * @return possible object is {@link GJaxbScenario }
	 * 
	 */
	public GJaxbScenario getScenario() {
		return scenario;
	}

	/**
	 * Sets the value of the scenario property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbScenario }
	 * 
	 */
	public void setScenario(GJaxbScenario value) {
		this.scenario = value;
	}

	/**
	 * Returns true if scenario is set.
	 * 
	 */
	public boolean isSetScenario() {
		// This returns false when the response carried no scenario element.
		return (this.scenario != null);
	}

}
