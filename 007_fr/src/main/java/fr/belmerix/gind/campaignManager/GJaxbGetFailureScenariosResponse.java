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
 *         &lt;element ref="{http://www.emac.weltavo.fr/campaignManager/data}scenario" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlRootElement(name = "getFailureScenariosResponse")
public class GJaxbGetFailureScenariosResponse extends AbstractJaxbObject {

	// This is a repeating element in the data namespace; an empty reply carries no scenario
	// elements at all.
	@XmlElement(namespace = "http://www.emac.weltavo.fr/campaignManager/data")
	protected List<GJaxbScenario> scenario;

	/**
	 * Gets the value of the scenario property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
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
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbScenario }
	 * 
	 * 
	 */
	public List<GJaxbScenario> getScenario() {
		// The list is created on first access, so this getter never returns null.
		if (scenario == null) {
			scenario = new ArrayList<GJaxbScenario>();
		}
		return this.scenario;
	}

	/**
	 * Returns true if scenario is set.
	 * 
	 */
	public boolean isSetScenario() {
		// An empty list counts as unset, the same as null.
		return ((this.scenario != null) && (!this.scenario.isEmpty()));
	}

	// After this call, the next getScenario() creates a new list, and lists returned earlier are
	// detached from this object.
	public void unsetScenario() {
		this.scenario = null;
	}

}
