/*
 * Carries the text of a getExchangeFault as the only child of an element of the same name, bound
 * by field access.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the getExchangeFault fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getExchangeFault"})
@XmlRootElement(name = "getExchangeFault")
public class GJaxbGetExchangeFault extends AbstractJaxbObject {

    // The field name starts with get, so its accessors read getGetExchangeFault and
    // setGetExchangeFault; it is required in the binding, with null still accepted.
    @XmlElement(required = true)
    protected String getExchangeFault;

    public String getGetExchangeFault() {
        return getExchangeFault;
    }

    public void setGetExchangeFault(String value) {
        this.getExchangeFault = value;
    }

    public boolean isSetGetExchangeFault() {
        return (this.getExchangeFault != null);
    }
}
