package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * Root element "learningConfig". Every element except othersParams is optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "minSamplesSizeRequired",
    "samplesPercentForValidation",
    "samplesPercentForVerification",
    "epochNumber",
    "othersParams"
})
@XmlRootElement(name = "learningConfig")
public class GJaxbLearningConfig
        extends AbstractJaxbObject {

    // The unmarshaller applies a defaultValue only to an element that is present with empty
    // content. When the element is absent the field stays null, so callers must supply 100
    // themselves.
    @XmlElement(defaultValue = "100")
    protected BigInteger minSamplesSizeRequired;
    // With the defaults, validation takes 20 percent and verification takes 30 percent, 50 percent
    // together. Nothing here keeps the sum at or below 100.
    @XmlElement(defaultValue = "20")
    protected BigInteger samplesPercentForValidation;
    @XmlElement(defaultValue = "30")
    protected BigInteger samplesPercentForVerification;
    // The default is 10 under the same rule: it does not apply when the element is absent.
    // BigInteger allows values beyond int, so narrow the value with care.
    @XmlElement(defaultValue = "10")
    protected BigInteger epochNumber;
    // Required in the schema only. Unmarshalling without validation can leave this null.
    @XmlElement(required = true)
    protected OthersParams othersParams;

    /**
     * Récupère la valeur de la propriété minSamplesSizeRequired.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMinSamplesSizeRequired() {
        return minSamplesSizeRequired;
    }

    /**
     * Définit la valeur de la propriété minSamplesSizeRequired.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMinSamplesSizeRequired(BigInteger value) {
        this.minSamplesSizeRequired = value;
    }

    /**
     * Indique si la propriété minSamplesSizeRequired est définie.
     * 
     */
    public boolean isSetMinSamplesSizeRequired() {
        // True only when the element was read or set. An absent element is not replaced by its
        // declared default.
        return (this.minSamplesSizeRequired!= null);
    }

    /**
     * Récupère la valeur de la propriété samplesPercentForValidation.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getSamplesPercentForValidation() {
        return samplesPercentForValidation;
    }

    /**
     * Définit la valeur de la propriété samplesPercentForValidation.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setSamplesPercentForValidation(BigInteger value) {
        this.samplesPercentForValidation = value;
    }

    /**
     * Indique si la propriété samplesPercentForValidation est définie.
     * 
     */
    public boolean isSetSamplesPercentForValidation() {
        return (this.samplesPercentForValidation!= null);
    }

    /**
     * Récupère la valeur de la propriété samplesPercentForVerification.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getSamplesPercentForVerification() {
        return samplesPercentForVerification;
    }

    /**
     * Définit la valeur de la propriété samplesPercentForVerification.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setSamplesPercentForVerification(BigInteger value) {
        this.samplesPercentForVerification = value;
    }

    /**
     * Indique si la propriété samplesPercentForVerification est définie.
     * 
     */
    public boolean isSetSamplesPercentForVerification() {
        return (this.samplesPercentForVerification!= null);
    }

    /**
     * Récupère la valeur de la propriété epochNumber.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getEpochNumber() {
        return epochNumber;
    }

    /**
     * Définit la valeur de la propriété epochNumber.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setEpochNumber(BigInteger value) {
        this.epochNumber = value;
    }

    /**
     * Indique si la propriété epochNumber est définie.
     * 
     */
    public boolean isSetEpochNumber() {
        return (this.epochNumber!= null);
    }

    /**
     * Récupère la valeur de la propriété othersParams.
     * 
     * @return
     *     possible object is
     *     {@link OthersParams }
     *     
     */
    public OthersParams getOthersParams() {
        return othersParams;
    }

    /**
     * Définit la valeur de la propriété othersParams.
     * 
     * @param value
     *     allowed object is
     *     {@link OthersParams }
     *     
     */
    public void setOthersParams(OthersParams value) {
        this.othersParams = value;
    }

    /**
     * Indique si la propriété othersParams est définie.
     * 
     */
    public boolean isSetOthersParams() {
        return (this.othersParams!= null);
    }


    // Anonymous nested type holding one required treeItem.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "treeItem"
    })
    public static class OthersParams
            extends AbstractJaxbObject {

        @XmlElement(required = true)
        protected GJaxbTreeItem treeItem;

        /**
         * Récupère la valeur de la propriété treeItem.
         * 
         * @return
         *     possible object is
         *     {@link GJaxbTreeItem }
         *     
         */
        public GJaxbTreeItem getTreeItem() {
            return treeItem;
        }

        /**
         * Définit la valeur de la propriété treeItem.
         * 
         * @param value
         *     allowed object is
         *     {@link GJaxbTreeItem }
         *     
         */
        public void setTreeItem(GJaxbTreeItem value) {
            this.treeItem = value;
        }

        /**
         * Indique si la propriété treeItem est définie.
         * 
         */
        public boolean isSetTreeItem() {
            return (this.treeItem!= null);
        }

    }

}
