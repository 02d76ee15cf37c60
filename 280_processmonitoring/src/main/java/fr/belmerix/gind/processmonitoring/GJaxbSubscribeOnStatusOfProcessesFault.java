package fr.belmerix.gind.processmonitoring;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element subscribeOnStatusOfProcessesFault, holding one fault. The field is bound directly,
 * so the accessors are not used by JAXB.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fault"
})
@XmlRootElement(name = "subscribeOnStatusOfProcessesFault")
public class GJaxbSubscribeOnStatusOfProcessesFault
    extends AbstractJaxbObject
{

    // Qualified with the ProcessMonitoring namespace explicitly. required only marks the element
    // mandatory in the schema; setFault accepts null.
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
