package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Root element "predefinedLabelMethodReturn", written in the order method, label, realizedBy.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "method",
    "label",
    "realizedBy"
})
@XmlRootElement(name = "predefinedLabelMethodReturn")
public class GJaxbPredefinedLabelMethodReturn
        extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String method;
    // Optional and repeatable. With no label elements the list stays null until getLabel is
    // called.
    protected List<GJaxbTreeToType> label;
    @XmlElement(required = true)
    protected GJaxbRealizedBy realizedBy;

    /**
     * Récupère la valeur de la propriété method.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMethod() {
        return method;
    }

    /**
     * Définit la valeur de la propriété method.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMethod(String value) {
        this.method = value;
    }

    /**
     * Indique si la propriété method est définie.
     * 
     */
    public boolean isSetMethod() {
        return (this.method!= null);
    }

    /**
     * Gets the value of the label property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the label property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLabel().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbTreeToType }
     * 
     * 
     */
    public List<GJaxbTreeToType> getLabel() {
        // The list is created on first access, so this getter never returns null.
        if (label == null) {
            label = new ArrayList<GJaxbTreeToType>();
        }
        return this.label;
    }

    /**
     * Indique si la propriété label est définie.
     * 
     */
    public boolean isSetLabel() {
        // An empty list counts as unset, just like null.
        return ((this.label!= null)&&(!this.label.isEmpty()));
    }

    // After this, the next getLabel call returns a new empty list. Lists obtained earlier stay
    // detached.
    public void unsetLabel() {
        this.label = null;
    }

    /**
     * Récupère la valeur de la propriété realizedBy.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbRealizedBy }
     *     
     */
    public GJaxbRealizedBy getRealizedBy() {
        return realizedBy;
    }

    /**
     * Définit la valeur de la propriété realizedBy.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbRealizedBy }
     *     
     */
    public void setRealizedBy(GJaxbRealizedBy value) {
        this.realizedBy = value;
    }

    /**
     * Indique si la propriété realizedBy est définie.
     * 
     */
    public boolean isSetRealizedBy() {
        return (this.realizedBy!= null);
    }

}
