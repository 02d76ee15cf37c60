/*
 * Carries the text of a deleteExchangesFault as the single child of an element of the same name,
 * bound by field access.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The detail of the deleteExchangesFault fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"deleteExchangesFault"})
@XmlRootElement(name = "deleteExchangesFault")
public class GJaxbDeleteExchangesFault extends AbstractJaxbObject {

    // Required in the binding; the setter accepts any value including null, which
    // isSetDeleteExchangesFault reports as not set.
    @XmlElement(required = true)
    protected String deleteExchangesFault;

    public String getDeleteExchangesFault() {
        return deleteExchangesFault;
    }

    public void setDeleteExchangesFault(String value) {
        this.deleteExchangesFault = value;
    }

    public boolean isSetDeleteExchangesFault() {
        return (this.deleteExchangesFault != null);
    }
}
