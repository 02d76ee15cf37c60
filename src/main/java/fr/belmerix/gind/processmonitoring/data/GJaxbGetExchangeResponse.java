/*
 * Wraps at most one exchange in a getExchangeResponse element; the exchange is bound by field and
 * qualified with the namespace in its annotation.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The exchange asked for, none when it is unknown.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"exchange"})
@XmlRootElement(name = "getExchangeResponse")
public class GJaxbGetExchangeResponse extends AbstractJaxbObject {

    // Not marked required, so the child may be absent; a null field is omitted when marshalled and
    // makes isSetExchange false.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData")
    protected fr.belmerix.gind.eventcommonsdata.GJaxbExchange exchange;

    public fr.belmerix.gind.eventcommonsdata.GJaxbExchange getExchange() {
        return exchange;
    }

    public void setExchange(fr.belmerix.gind.eventcommonsdata.GJaxbExchange value) {
        this.exchange = value;
    }

    public boolean isSetExchange() {
        return (this.exchange != null);
    }
}
