/*
 * Carries the text of an addExchangeFault as the single child of an element of the same name,
 * bound by field so JAXB itself does not use the getter and setter.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the addExchangeFault fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"addExchangeFault"})
@XmlRootElement(name = "addExchangeFault")
public class GJaxbAddExchangeFault extends AbstractJaxbObject {

    // Field, child element and root element share one name. It is required in the binding, and a
    // null value is reported by isSetAddExchangeFault.
    @XmlElement(required = true)
    protected String addExchangeFault;

    public String getAddExchangeFault() {
        return addExchangeFault;
    }

    public void setAddExchangeFault(String value) {
        this.addExchangeFault = value;
    }

    public boolean isSetAddExchangeFault() {
        return (this.addExchangeFault != null);
    }
}
