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
 *         &lt;element ref="{}jsonResult"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "jsonResult" })
@XmlRootElement(name = "addConceptsPostAnalyzeResponse")
public class GJaxbAddConceptsPostAnalyzeResponse  extends AbstractJaxbObject {

    // Holds the result as JSON text in a plain string; nothing here parses or checks it. Required,
    // but the setter accepts null.
    @XmlElement(required = true)
    protected String jsonResult;

    /**
     * Obtient la valeur de la propriété jsonResult.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJsonResult() {
        return jsonResult;
    }

    /**
     * Définit la valeur de la propriété jsonResult.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJsonResult(String value) {
        this.jsonResult = value;
    }

    // Null means unset. An empty string still counts as set.
    public boolean isSetJsonResult() {
        return (this.jsonResult!= null);
    }

}
