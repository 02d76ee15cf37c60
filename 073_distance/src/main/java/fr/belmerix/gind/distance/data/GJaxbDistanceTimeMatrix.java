package fr.belmerix.gind.distance.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pair"
})
@XmlRootElement(name = "distanceTimeMatrix")
public class GJaxbDistanceTimeMatrix
        extends AbstractJaxbObject {

    // Stays null until getPair is first called. Pairs marshal as repeated pair elements, in list
    // order.
    protected List<GJaxbPair> pair;

    /**
     * Gets the value of the pair property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pair property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPair().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link fr.belmerix.gind.distance.data.GJaxbPair }
     */
    public List<GJaxbPair> getPair() {
        // getPair never returns null, but calling it on an unset matrix allocates an empty list.
        if (pair == null) {
            pair = new ArrayList<GJaxbPair>();
        }
        return this.pair;
    }

    /**
     * Returns true if pair is set.
     */
    public boolean isSetPair() {
        // An allocated but empty list counts as not set.
        return ((this.pair != null) && (!this.pair.isEmpty()));
    }

    /**
     * Unsets the pair property.
     */
    public void unsetPair() {
        // Lists already returned by getPair are detached from this object. The next getPair call
        // starts a new empty list.
        this.pair = null;
    }

}
