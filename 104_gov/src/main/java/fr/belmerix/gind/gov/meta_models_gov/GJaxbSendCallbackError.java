package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The fault element is named Fault, with a capital F, unlike the Java field. Renaming the field
 * leaves the wire name unchanged; editing the name attribute changes it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                "requestTopicId",
                "fault"
})
@XmlRootElement(name = "sendCallbackError")
public class GJaxbSendCallbackError
                extends
                AbstractJaxbObject
{

    // Same field name as the requestTopicId carried by the callback messages.
    @XmlElement(required = true)
    protected String requestTopicId;
    @XmlElement(name = "Fault", required = true)
    protected GJaxbFault fault;

    /**
     * Obtient la valeur de la propriété requestTopicId.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getRequestTopicId() {
        return requestTopicId;
    }

    /**
     * Définit la valeur de la propriété requestTopicId.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setRequestTopicId(String value) {
        this.requestTopicId = value;
    }

    // False only for null. An empty topic id string counts as set.
    public boolean isSetRequestTopicId() {
        return (this.requestTopicId!= null);
    }

    /**
     * Obtient la valeur de la propriété fault.
     * 
     * @return
     *         possible object is
     *         {@link GJaxbFault }
     *         
     */
    public GJaxbFault getFault() {
        return fault;
    }

    /**
     * Définit la valeur de la propriété fault.
     * 
     * @param value
     *            allowed object is
     *            {@link GJaxbFault }
     *            
     */
    public void setFault(GJaxbFault value) {
        this.fault = value;
    }

    // False only for null. The content of the fault is not examined.
    public boolean isSetFault() {
        return (this.fault!= null);
    }

}
