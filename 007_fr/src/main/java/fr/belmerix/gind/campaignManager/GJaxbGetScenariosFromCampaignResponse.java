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
 * Response listing zero or more scenarios. An empty list marshals with no scenario elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "scenario"
})
@XmlRootElement(name = "getScenariosFromCampaignResponse")
public class GJaxbGetScenariosFromCampaignResponse extends AbstractJaxbObject
{

    // One scenario element per entry, in the data namespace and in list order.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/campaignManager/data")
    protected List<GJaxbScenario> scenario;

    /**
     * Gets the value of the scenario property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the scenario property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getScenario().add(newItem);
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
        // Built on first read so callers can add directly. The field stays non-null afterwards
        // until unsetScenario.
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
        // Empty and null both count as unset, so reading the list alone does not make this true.
        return ((this.scenario!= null)&&(!this.scenario.isEmpty()));
    }

    /**
     * Supprime les instances définies pour la propriété scenario. 
     * 
     */
    public void unsetScenario() {
        // Previously returned lists stop being attached. The next getScenario() returns a fresh
        // empty list.
        this.scenario = null;
    }

}
