package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "resourceIdentifier"
})
@XmlRootElement(name = "publishTopicNamespaceFromDOMResponse")
public class GJaxbPublishTopicNamespaceFromDOMResponse
    extends AbstractJaxbObject
{

    // Each GJaxbResourceIdentifier is written as a resourceIdentifier element, in list order.
    protected List<GJaxbResourceIdentifier> resourceIdentifier;

    /**
     * Gets the value of the resourceIdentifier property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the resourceIdentifier property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResourceIdentifier().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbResourceIdentifier }
     * 
     * 
     */
    public List<GJaxbResourceIdentifier> getResourceIdentifier() {
        // Created lazily so callers can add without a null check; an empty list writes no
        // elements.
        if (resourceIdentifier == null) {
            resourceIdentifier = new ArrayList<GJaxbResourceIdentifier>();
        }
        return this.resourceIdentifier;
    }

    /**
     * Returns true if resourceIdentifier is set
     */
    public boolean isSetResourceIdentifier() {
        // An empty list counts as unset, the same as null.
        return ((this.resourceIdentifier!= null)&&(!this.resourceIdentifier.isEmpty()));
    }

    // Lists returned earlier by getResourceIdentifier stay detached from the object after this.
    public void unsetResourceIdentifier() {
        this.resourceIdentifier = null;
    }

}
