package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "globalCampaign": one campaign followed by its scenarios, in that order.
 */
@XmlRootElement(name = "globalCampaign")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "campaign", "scenario" })
public class GJaxbGlobalCampaign extends AbstractJaxbObject {

	// The campaign is schema-mandatory, but null is stored as given and then reported by
	// isSetCampaign as unset.
	@XmlElement(required = true)
	protected GJaxbCampaign campaign;
	protected List<GJaxbScenario> scenario;

	/**
	 * Gets the value of the campaign property.
	 * 
	 * @return possible object is {@link GJaxbCampaign }
	 * 
	 */
	public GJaxbCampaign getCampaign() {
		return campaign;
	}

	/**
	 * Sets the value of the campaign property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbCampaign }
	 * 
	 */
	public void setCampaign(GJaxbCampaign value) {
		this.campaign = value;
	}

	/**
	 * Indique si la propriété campaign est définie.
	 * 
	 */
	public boolean isSetCampaign() {
		return (this.campaign != null);
	}

	/**
	 * Gets the value of the scenario property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the Jakarta XML Binding object. This is why there is not a
	 * <CODE>set</CODE> method for the scenario property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getScenario().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link GJaxbScenario
	 * }
	 * 
	 * 
	 */
	public List<GJaxbScenario> getScenario() {
		// Lazily created; the getter never returns null and exposes the live list, so scenarios
		// are added through it.
		if (scenario == null) {
			scenario = new ArrayList<GJaxbScenario>();
		}
		return this.scenario;
	}

	/**
	 * Indique si la propriété scenario est définie.
	 * 
	 */
	public boolean isSetScenario() {
		// An empty scenario list counts as unset, so a campaign with zero scenarios writes no
		// scenario elements.
		return ((this.scenario != null) && (!this.scenario.isEmpty()));
	}

	/**
	 * Réinitialise la propriété scenario.
	 * 
	 */
	public void unsetScenario() {
		// Earlier references returned by getScenario() no longer affect this object after this
		// call.
		this.scenario = null;
	}

}
