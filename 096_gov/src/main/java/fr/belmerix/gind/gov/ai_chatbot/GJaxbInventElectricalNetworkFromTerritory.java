package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request root element. Network input is written before context, and each propOrder entry must
 * match a field name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "networkInput",
    "context"
})
@XmlRootElement(name = "inventElectricalNetworkFromTerritory")
public class GJaxbInventElectricalNetworkFromTerritory
    extends AbstractJaxbObject
{

    // Required in the schema only. Nothing here rejects null, and isSetNetworkInput reports false
    // until a value is set.
    @XmlElement(required = true)
    protected GJaxbNetworkInput networkInput;
    // Also required. A null context is reported by isSetContext as unset.
    @XmlElement(required = true)
    protected GJaxbContext context;

    /**
     * Obtient la valeur de la propriété networkInput.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbNetworkInput }
     *     
     */
    public GJaxbNetworkInput getNetworkInput() {
        return networkInput;
    }

    /**
     * Définit la valeur de la propriété networkInput.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbNetworkInput }
     *     
     */
    public void setNetworkInput(GJaxbNetworkInput value) {
        this.networkInput = value;
    }

    public boolean isSetNetworkInput() {
        return (this.networkInput!= null);
    }

    /**
     * Obtient la valeur de la propriété context.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbContext }
     *     
     */
    public GJaxbContext getContext() {
        return context;
    }

    /**
     * Définit la valeur de la propriété context.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbContext }
     *     
     */
    public void setContext(GJaxbContext value) {
        this.context = value;
    }

    public boolean isSetContext() {
        return (this.context!= null);
    }

}
