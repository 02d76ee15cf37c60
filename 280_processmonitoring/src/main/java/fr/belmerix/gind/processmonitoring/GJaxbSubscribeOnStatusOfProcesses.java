package fr.belmerix.gind.processmonitoring;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.processmonitoring.data.GJaxbProcessStatusType;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element holding one mandatory consumerAddress followed by any number of status elements, in
 * that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "consumerAddress",
    "status"
})
@XmlRootElement(name = "subscribeOnStatusOfProcesses")
public class GJaxbSubscribeOnStatusOfProcesses
    extends AbstractJaxbObject
{

    @XmlElement(required = true)
    protected String consumerAddress;
    // Each entry is written as its own status element whose text is the constant name, e.g.
    // RUNNING. There is no required flag, so zero entries is valid.
    @XmlSchemaType(name = "string")
    protected List<GJaxbProcessStatusType> status;

    /**
     * Récupère la valeur de la propriété consumerAddress.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConsumerAddress() {
        return consumerAddress;
    }

    /**
     * Définit la valeur de la propriété consumerAddress.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConsumerAddress(String value) {
        this.consumerAddress = value;
    }

    /**
     * Renvoie true si consumerAddress a été défini.
     * 
     */
    public boolean isSetConsumerAddress() {
        return (this.consumerAddress!= null);
    }

    /**
     * Gets the value of the status property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the status property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStatus().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbProcessStatusType }
     * 
     * 
     */
    public List<GJaxbProcessStatusType> getStatus() {
        // Created on first access so the live list can be filled with add. isSetStatus stays false
        // until an entry is added.
        if (status == null) {
            status = new ArrayList<GJaxbProcessStatusType>();
        }
        return this.status;
    }

    /**
     * Renvoie true si status a été défini.
     * 
     */
    public boolean isSetStatus() {
        return ((this.status!= null)&&(!this.status.isEmpty()));
    }

    /**
     * Efface toutes les valeurs de la propriété status.
     * 
     */
    public void unsetStatus() {
        // Drops the list. References obtained earlier from getStatus no longer affect this object.
        this.status = null;
    }

}
