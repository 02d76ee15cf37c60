/*
 * JAXB-bound request to write one exchange. It carries the exchange itself and a creation flag,
 * marshalled in that order.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An exchange to write; with createIfNotExist, it is added when its exchangeId is unknown.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"exchange", "createIfNotExist"})
@XmlRootElement(name = "updateExchange")
public class GJaxbUpdateExchange extends AbstractJaxbObject {

    // Placed in the event commons namespace and required in the derived schema; isSetExchange
    // reports whether it has been filled.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData", required = true)
    protected fr.belmerix.gind.eventcommonsdata.GJaxbExchange exchange;
    // Primitive boolean: it defaults to false, so a missing createIfNotExist element reads as
    // false. It has no isSet check because it cannot be null.
    protected boolean createIfNotExist;

    public fr.belmerix.gind.eventcommonsdata.GJaxbExchange getExchange() {
        return exchange;
    }

    public void setExchange(fr.belmerix.gind.eventcommonsdata.GJaxbExchange value) {
        this.exchange = value;
    }

    public boolean isSetExchange() {
        return (this.exchange != null);
    }

    public boolean isCreateIfNotExist() {
        return createIfNotExist;
    }

    public void setCreateIfNotExist(boolean value) {
        this.createIfNotExist = value;
    }
}
