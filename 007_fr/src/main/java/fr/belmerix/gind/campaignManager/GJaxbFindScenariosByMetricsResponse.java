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
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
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
@XmlRootElement(name = "findScenariosByMetricsResponse")
public class GJaxbFindScenariosByMetricsResponse  extends AbstractJaxbObject {

    // Not required: zero scenarios is valid and marshals as no element. The field stays null until
    // getScenario is first called.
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
        // Creates the list on first access, so callers can always add to it. The returned list is
        // the live field, not a copy.
        if (scenario == null) {
            scenario = new ArrayList<GJaxbScenario>();
        }
        return this.scenario;
    }

    // Null and an empty list both count as unset. An empty result reads the same as one never
    // filled.
    public boolean isSetScenario() {
        return ((this.scenario!= null)&&(!this.scenario.isEmpty()));
    }

    // Drops the list. The next getScenario call returns a new empty list.
    public void unsetScenario() {
        this.scenario = null;
    }

}
