package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 This service uses an AI agent to invent a water network from territory.
 *                 
 *     
 * 
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{http://www.emac.weltavo.fr/gov/AI-chatbot}networkInput"/>
 *         <element ref="{http://www.emac.weltavo.fr/gov/AI-chatbot}context"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "networkInput",
    "context"
})
@XmlRootElement(name = "inventWaterNetworkFromTerritory")
public class GJaxbInventWaterNetworkFromTerritory
    extends AbstractJaxbObject
{

    // Both elements are required by the schema and are marshalled in propOrder sequence,
    // networkInput first, then context. The required flag does not stop the setters from storing
    // null, so callers check isSetNetworkInput and isSetContext before use.
    @XmlElement(required = true)
    protected GJaxbNetworkInput networkInput;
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

    // True only once a network input has been assigned; a freshly built request, or one whose XML
    // lacked the element, reports false.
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

    // Same null test as isSetNetworkInput. There is no unset method, so setContext(null) clears
    // the value.
    public boolean isSetContext() {
        return (this.context!= null);
    }

}
