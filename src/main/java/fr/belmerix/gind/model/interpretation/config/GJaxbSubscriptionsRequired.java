/*
 * Binds a subscriptionsRequired element that holds a list of GJaxbSubscriptionRequiredType entries
 * in document order. getEntry creates the list when first asked, and unsetEntry drops it again.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscriptions a rule needs for its input events.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"entry"})
@XmlRootElement(name = "subscriptionsRequired")
public class GJaxbSubscriptionsRequired extends AbstractJaxbObject {

    // The field stays null until getEntry is called or unmarshalling fills it.
    protected List<GJaxbSubscriptionRequiredType> entry;

    public List<GJaxbSubscriptionRequiredType> getEntry() {
        // Because the list is created here, getEntry never returns null; an unused instance still
        // reports isSetEntry false.
        if (entry == null) {
            entry = new ArrayList<GJaxbSubscriptionRequiredType>();
        }
        return this.entry;
    }

    public boolean isSetEntry() {
        return ((this.entry != null) && (!this.entry.isEmpty()));
    }

    public void unsetEntry() {
        this.entry = null;
    }
}
