package fr.belmerix.gind.campaignManager;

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
 *         &lt;element ref="{}scenarioId"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "scenarioId" })
@XmlRootElement(name = "addScenarioResponse")
public class GJaxbAddScenarioResponse  extends AbstractJaxbObject {

    // Required by the schema, but the setter accepts null and nothing checks the format.
    @XmlElement(required = true)
    protected String scenarioId;

    /**
     * Obtient la valeur de la propriété scenarioId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScenarioId() {
        return scenarioId;
    }

    /**
     * Définit la valeur de la propriété scenarioId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScenarioId(String value) {
        this.scenarioId = value;
    }

    // Null means unset. An empty string still counts as set.
    public boolean isSetScenarioId() {
        return (this.scenarioId!= null);
    }

}
