package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response carrying a scenarioId. The field name is the element name, in the package namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "scenarioId"
})
@XmlRootElement(name = "removeScenarioResponse")
public class GJaxbRemoveScenarioResponse extends AbstractJaxbObject
{

    // Required in the schema, but null is accepted. isSetScenarioId tests only for null.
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
