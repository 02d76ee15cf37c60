package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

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
@XmlRootElement(name = "addScenario")
public class GJaxbAddScenario extends AbstractJaxbObject {

    // The scenario is qualified with the campaign data namespace, while the root element has none.
    // Required by the schema, but the setter does not check it.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/campaignManager/data", required = true)
    protected GJaxbScenario scenario;

    /**
     * Obtient la valeur de la propriété scenario.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbScenario }
     *     
     */
    public GJaxbScenario getScenario() {
        return scenario;
    }

    /**
     * Définit la valeur de la propriété scenario.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbScenario }
     *     
     */
    public void setScenario(GJaxbScenario value) {
        this.scenario = value;
    }

    // Null test only. A scenario with no content still counts as set.
    public boolean isSetScenario() {
        return (this.scenario!= null);
    }

}
