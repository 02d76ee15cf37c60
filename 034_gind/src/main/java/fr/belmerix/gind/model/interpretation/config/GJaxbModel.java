package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "model". All three elements are optional and may each be null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "structuralModelJson",
    "weightsH5",
    "pictureModel"
})
@XmlRootElement(name = "model")
public class GJaxbModel
        extends AbstractJaxbObject {

    // Declared as anyURI but held as a plain String. The value is neither parsed nor checked as a
    // URI here.
    @XmlSchemaType(name = "anyURI")
    protected String structuralModelJson;
    // Same as structuralModelJson: an unchecked String declared as anyURI.
    @XmlSchemaType(name = "anyURI")
    protected String weightsH5;
    @XmlSchemaType(name = "anyURI")
    protected String pictureModel;

    /**
     * Récupère la valeur de la propriété structuralModelJson.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStructuralModelJson() {
        return structuralModelJson;
    }

    /**
     * Définit la valeur de la propriété structuralModelJson.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStructuralModelJson(String value) {
        this.structuralModelJson = value;
    }

    /**
     * Indique si la propriété structuralModelJson est définie.
     * 
     */
    public boolean isSetStructuralModelJson() {
        return (this.structuralModelJson!= null);
    }

    /**
     * Récupère la valeur de la propriété weightsH5.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWeightsH5() {
        return weightsH5;
    }

    /**
     * Définit la valeur de la propriété weightsH5.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWeightsH5(String value) {
        this.weightsH5 = value;
    }

    /**
     * Indique si la propriété weightsH5 est définie.
     * 
     */
    public boolean isSetWeightsH5() {
        // Null means the element was absent. An empty string still counts as set.
        return (this.weightsH5 != null);
    }

    /**
     * Récupère la valeur de la propriété pictureModel.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPictureModel() {
        return pictureModel;
    }

    /**
     * Définit la valeur de la propriété pictureModel.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPictureModel(String value) {
        this.pictureModel = value;
    }

    /**
     * Indique si la propriété pictureModel est définie.
     * 
     */
    public boolean isSetPictureModel() {
        return (this.pictureModel!= null);
    }

}
