/*
 * Returns the id of an added exchange inside an addExchangeResponse element; the id is its only
 * field, and JAXB binds it directly.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The exchangeId of the exchange added.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"exchangeId"})
@XmlRootElement(name = "addExchangeResponse")
public class GJaxbAddExchangeResponse extends AbstractJaxbObject {

    // Required in the binding; the setter accepts null, after which isSetExchangeId reports false.
    @XmlElement(required = true)
    protected String exchangeId;

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String value) {
        this.exchangeId = value;
    }

    public boolean isSetExchangeId() {
        return (this.exchangeId != null);
    }
}
