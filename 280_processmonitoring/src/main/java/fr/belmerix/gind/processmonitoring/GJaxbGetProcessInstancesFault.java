package fr.belmerix.gind.processmonitoring;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element getProcessInstancesFault, holding one fault. JAXB works on the field directly, not
 * through these accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fault"
})
@XmlRootElement(name = "getProcessInstancesFault")
public class GJaxbGetProcessInstancesFault
    extends AbstractJaxbObject
{

    // Qualified with the ProcessMonitoring namespace explicitly. required marks it mandatory in
    // the schema, but setFault still accepts null.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/ProcessMonitoring", required = true)
    protected GJaxbFault fault;

    /**
     * Récupère la valeur de la propriété fault.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbFault }
     *     
     */
    public GJaxbFault getFault() {
        return fault;
    }

    /**
     * Définit la valeur de la propriété fault.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbFault }
     *     
     */
    public void setFault(GJaxbFault value) {
        this.fault = value;
    }

    /**
     * Renvoie true si fault a été défini.
     * 
     */
    public boolean isSetFault() {
        return (this.fault!= null);
    }

}
