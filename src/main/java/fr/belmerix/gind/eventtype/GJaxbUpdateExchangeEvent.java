/*
 * Wraps one exchange under an updateExchangeEvent root element, binding the field directly.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.eventcommonsdata.GJaxbExchange;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Published by the process monitoring when an exchange of a followed instance is written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"exchange"})
@XmlRootElement(name = "updateExchangeEvent")
public class GJaxbUpdateExchangeEvent extends AbstractJaxbObject {

    // Placed in the EventCommonsData namespace. The required flag is a schema marker only, so
    // isSetExchange still returns false when no exchange was given.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData", required = true)
    protected GJaxbExchange exchange;

    public GJaxbExchange getExchange() {
        return exchange;
    }

    public void setExchange(GJaxbExchange value) {
        this.exchange = value;
    }

    public boolean isSetExchange() {
        return (this.exchange != null);
    }
}
