/*
 * Holds the exchanges returned in a getExchangesResponse element, each list entry written as one
 * repeated exchange child qualified with the namespace in its annotation. There is no setter, so
 * the list is filled through the getter.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The exchanges of the instance asked for.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"exchange"})
@XmlRootElement(name = "getExchangesResponse")
public class GJaxbGetExchangesResponse extends AbstractJaxbObject {

    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData")
    protected List<fr.belmerix.gind.eventcommonsdata.GJaxbExchange> exchange;

    // Creates the list on first call and returns the live list, never null, so additions go
    // straight into this response.
    public List<fr.belmerix.gind.eventcommonsdata.GJaxbExchange> getExchange() {
        if (exchange == null) {
            exchange = new ArrayList<fr.belmerix.gind.eventcommonsdata.GJaxbExchange>();
        }
        return this.exchange;
    }

    // False for a null list and for an empty one; one added exchange makes it true, and
    // unsetExchange makes it false again.
    public boolean isSetExchange() {
        return ((this.exchange != null) && (!this.exchange.isEmpty()));
    }

    public void unsetExchange() {
        this.exchange = null;
    }
}
