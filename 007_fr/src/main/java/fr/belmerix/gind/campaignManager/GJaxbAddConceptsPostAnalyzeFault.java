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
 *         &lt;element ref="{}addConceptsPostAnalyzeFault"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "addConceptsPostAnalyzeFault" })
@XmlRootElement(name = "addConceptsPostAnalyzeFault")
public class GJaxbAddConceptsPostAnalyzeFault extends AbstractJaxbObject {

    // This element has the same name as the root element, so the fault text sits inside a wrapper
    // of the same name. Required by the schema, though the setter accepts null.
    @XmlElement(required = true)
    protected String addConceptsPostAnalyzeFault;

    /**
     * Obtient la valeur de la propriété addConceptsPostAnalyzeFault.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddConceptsPostAnalyzeFault() {
        return addConceptsPostAnalyzeFault;
    }

    /**
     * Définit la valeur de la propriété addConceptsPostAnalyzeFault.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddConceptsPostAnalyzeFault(String value) {
        this.addConceptsPostAnalyzeFault = value;
    }

    // True once any text is set. An empty string counts as set.
    public boolean isSetAddConceptsPostAnalyzeFault() {
        return (this.addConceptsPostAnalyzeFault!= null);
    }

}
