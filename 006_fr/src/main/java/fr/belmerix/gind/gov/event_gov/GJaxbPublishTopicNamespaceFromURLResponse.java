package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.emac.weltavo.fr/gov/event-gov/}resourceIdentifier" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "resourceIdentifier"
})
@XmlRootElement(name = "publishTopicNamespaceFromURLResponse")
public class GJaxbPublishTopicNamespaceFromURLResponse extends AbstractJaxbObject {

    // Stays null until the getter or unmarshalling creates it. Callers should use
    // getResourceIdentifier rather than read this field directly.
    protected List<GJaxbResourceIdentifier> resourceIdentifier;

    /**
     * Gets the value of the resourceIdentifier property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the resourceIdentifier property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResourceIdentifier().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbResourceIdentifier }
     */
    public List<GJaxbResourceIdentifier> getResourceIdentifier() {
        // Creates the list on first access, so the getter never returns null. A zero-or-more
        // element therefore needs no null checks in callers.
        if (resourceIdentifier == null) {
            resourceIdentifier = new ArrayList<GJaxbResourceIdentifier>();
        }
        return this.resourceIdentifier;
    }

    // An empty list counts as unset, the same as null. Both produce no resourceIdentifier elements
    // in the XML.
    public boolean isSetResourceIdentifier() {
        return ((this.resourceIdentifier != null) && (!this.resourceIdentifier.isEmpty()));
    }

    // Drops the list entirely. A list obtained earlier from the getter is then detached, and
    // changes to it no longer reach this object.
    public void unsetResourceIdentifier() {
        this.resourceIdentifier = null;
    }

}
