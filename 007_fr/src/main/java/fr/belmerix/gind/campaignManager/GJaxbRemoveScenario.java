package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Remove request naming one scenario. Field access makes scenarioId the element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "scenarioId"
})
@XmlRootElement(name = "removeScenario")
public class GJaxbRemoveScenario extends AbstractJaxbObject
{

    // Required in the schema, but the setter accepts null. Only null counts as unset.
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

    /**
     * Indique si la propriété scenarioId est définie.
     * 
     */
    public boolean isSetScenarioId() {
        return (this.scenarioId!= null);
    }

}
