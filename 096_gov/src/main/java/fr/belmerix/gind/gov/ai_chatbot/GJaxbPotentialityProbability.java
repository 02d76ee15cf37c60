package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * 				The association of a probability to a potentiality
 * 			
 * 
 * <p>Classe Java pour PotentialityProbability complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType name="PotentialityProbability">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="potentialityId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="probability" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PotentialityProbability", propOrder = {
    "potentialityId",
    "probability"
})
public class GJaxbPotentialityProbability
    extends AbstractJaxbObject
{

    // This is a named complex type without @XmlRootElement, so it marshals as a nested element, or
    // on its own only when wrapped in a JAXBElement. potentialityId is required, but the setter
    // accepts null.
    @XmlElement(required = true)
    protected String potentialityId;
    // A plain float with no range check here, so values outside 0 to 1, negatives or NaN are
    // stored as given.
    protected float probability;

    /**
     * Obtient la valeur de la propriété potentialityId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPotentialityId() {
        return potentialityId;
    }

    /**
     * Définit la valeur de la propriété potentialityId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPotentialityId(String value) {
        this.potentialityId = value;
    }

    public boolean isSetPotentialityId() {
        return (this.potentialityId!= null);
    }

    /**
     * Obtient la valeur de la propriété probability.
     * 
     */
    public float getProbability() {
        return probability;
    }

    /**
     * Définit la valeur de la propriété probability.
     * 
     */
    public void setProbability(float value) {
        this.probability = value;
    }

    // Always true because a primitive float cannot be unset, so 0 is indistinguishable from an
    // absent element.
    public boolean isSetProbability() {
        return true;
    }

}
