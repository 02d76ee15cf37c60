/*
 * Carries the text of a getExchangesFault as the only child of an element of the same name, bound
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
 * The detail of the getExchangesFault fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getExchangesFault"})
@XmlRootElement(name = "getExchangesFault")
public class GJaxbGetExchangesFault extends AbstractJaxbObject {

    // Required in the binding; the accessor names double the get prefix because the field itself
    // begins with get.
    @XmlElement(required = true)
    protected String getExchangesFault;

    public String getGetExchangesFault() {
        return getExchangesFault;
    }

    public void setGetExchangesFault(String value) {
        this.getExchangesFault = value;
    }

    public boolean isSetGetExchangesFault() {
        return (this.getExchangesFault != null);
    }
}
