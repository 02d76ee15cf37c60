package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element ref="param" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "scenario", "param" })
@XmlRootElement(name = "playScenario")
public class GJaxbPlayScenario extends AbstractJaxbObject {

	// The scenario element is in the data namespace and is mandatory in the schema.
	@XmlElement(namespace = "http://www.emac.weltavo.fr/campaignManager/data", required = true)
	protected GJaxbScenario scenario;
	// param has no namespace override, unlike scenario, and may repeat zero or more times.
	protected List<GJaxbParam> param;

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
		return (this.scenario != null);
	}

	/**
	 * Gets the value of the param property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the param property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getParam().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbParam }
	 * 
	 * 
	 */
	public List<GJaxbParam> getParam() {
		// The list is created on first access, so this getter never returns null.
		if (param == null) {
			param = new ArrayList<GJaxbParam>();
		}
		return this.param;
	}

	/**
	 * Returns true if param is set.
	 * 
	 */
	public boolean isSetParam() {
		// An empty list counts as unset, the same as null.
		return ((this.param != null) && (!this.param.isEmpty()));
	}

	// After this call, the next getParam() starts a new list, and references returned earlier are
	// detached from this object.
	public void unsetParam() {
		this.param = null;
	}

}
