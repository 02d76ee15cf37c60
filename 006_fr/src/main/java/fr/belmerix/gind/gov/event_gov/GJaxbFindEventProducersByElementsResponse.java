package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.ws.wsaddressing.W3CEndpointReference;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "endpointReference"
})
@XmlRootElement(name = "findEventProducersByElementsResponse")
public class GJaxbFindEventProducersByElementsResponse
    extends AbstractJaxbObject
{

    // Written as EndpointReference elements in the WS-Addressing namespace rather than this
    // package's namespace, so the field name does not affect the XML.
    @XmlElement(name = "EndpointReference", namespace = "http://www.w3.org/2005/08/addressing")
    protected List<W3CEndpointReference> endpointReference;

    /**
     * Gets the value of the endpointReference property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the endpointReference property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEndpointReference().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link W3CEndpointReference }
     * 
     * 
     */
    public List<W3CEndpointReference> getEndpointReference() {
        // Created lazily so callers can add without a null check; an empty list marshals to no
        // elements.
        if (endpointReference == null) {
            endpointReference = new ArrayList<W3CEndpointReference>();
        }
        return this.endpointReference;
    }

    /**
     * Returns true if endpointReference is set
     */
    public boolean isSetEndpointReference() {
        // An empty list counts as unset, the same as null.
        return ((this.endpointReference!= null)&&(!this.endpointReference.isEmpty()));
    }

    // Lists returned earlier by getEndpointReference stay detached from the object after this.
    public void unsetEndpointReference() {
        this.endpointReference = null;
    }

}
