package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Start request. propOrder fixes campaignId before the param elements, and each name must match a
 * field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "campaignId",
    "param"
})
@XmlRootElement(name = "startCampaign")
public class GJaxbStartCampaign extends AbstractJaxbObject
{

    // Required in the schema, but the setter does not check for null.
    @XmlElement(required = true)
    protected String campaignId;
    // Unannotated list: each entry marshals as one param element in the package namespace, zero or
    // more times.
    protected List<GJaxbParam> param;

    /**
     * Obtient la valeur de la propriété campaignId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCampaignId() {
        return campaignId;
    }

    /**
     * Définit la valeur de la propriété campaignId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCampaignId(String value) {
        this.campaignId = value;
    }

    /**
     * Indique si la propriété campaignId est définie.
     * 
     */
    public boolean isSetCampaignId() {
        return (this.campaignId!= null);
    }

    /**
     * Gets the value of the param property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the param property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbParam }
     * 
     * 
     */
    public List<GJaxbParam> getParam() {
        // Created on first read so callers can add directly. The same list is returned until
        // unsetParam.
        if (param == null) {
            param = new ArrayList<GJaxbParam>();
        }
        return this.param;
    }

    /**
     * Indique si la propriété param est définie.
     * 
     */
    public boolean isSetParam() {
        // True only with at least one entry. Reading the empty list leaves this false.
        return ((this.param!= null)&&(!this.param.isEmpty()));
    }

    /**
     * Supprime les instances définies pour la propriété param. 
     * 
     */
    public void unsetParam() {
        // For example, after getParam().add(p) and then unsetParam(), a reference kept from
        // earlier still holds p, but the next getParam() returns a new empty list.
        this.param = null;
    }

}
