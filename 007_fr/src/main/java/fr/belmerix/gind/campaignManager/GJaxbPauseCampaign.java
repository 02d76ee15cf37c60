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
 * Pause request. propOrder puts campaignId before the param elements in the XML, and both names
 * must match the fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "campaignId",
    "param"
})
@XmlRootElement(name = "pauseCampaign")
public class GJaxbPauseCampaign extends AbstractJaxbObject
{

    // Required in the schema, but the setter does not check for null.
    @XmlElement(required = true)
    protected String campaignId;
    // No annotation, so each entry marshals as a param element in the package namespace, zero or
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
        // Lazy creation lets callers add without a null check. The same list is returned until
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
        // True only with at least one param. For example, after getParam().add(p) this is true,
        // and after unsetParam it is false.
        return ((this.param!= null)&&(!this.param.isEmpty()));
    }

    /**
     * Supprime les instances définies pour la propriété param. 
     * 
     */
    public void unsetParam() {
        // Drops the list. A reference kept from an earlier getParam() still holds p but no longer
        // affects this object.
        this.param = null;
    }

}
