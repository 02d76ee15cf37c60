package fr.belmerix.gind.processmonitoring;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.processmonitoring.data.GJaxbExchange;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "exchange"
})
@XmlRootElement(name = "getExchangesResponse")
public class GJaxbGetExchangesResponse
    extends AbstractJaxbObject
{

    // Each entry is written as its own exchange element in the data namespace. An empty or null
    // list writes no element.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/ProcessMonitoring/data")
    protected List<GJaxbExchange> exchange;

    /**
     * Gets the value of the exchange property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the exchange property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExchange().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbExchange }
     * 
     * 
     */
    public List<GJaxbExchange> getExchange() {
        // Created on first access so callers can always add through the returned list. This makes
        // the field non-null, but isSetExchange stays false until an entry exists.
        if (exchange == null) {
            exchange = new ArrayList<GJaxbExchange>();
        }
        return this.exchange;
    }

    /**
     * Renvoie true si exchange a été défini.
     * 
     */
    public boolean isSetExchange() {
        // An empty list counts as unset, the same as null.
        return ((this.exchange!= null)&&(!this.exchange.isEmpty()));
    }

    /**
     * Efface toutes les valeurs de la propriété exchange.
     * 
     */
    public void unsetExchange() {
        // Lists already returned by getExchange are detached, so later changes to them no longer
        // reach this object.
        this.exchange = null;
    }

}
