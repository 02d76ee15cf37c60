/*
 * Binds an endpoint reference: a required Address element holding a URI, followed by any number of
 * extra elements. The elements are written in the order propOrder lists them.
 */
package gind.org.w3._2005._08.addressing;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EndpointReferenceType", propOrder = {
    "address",
    "any"
})
public class GJaxbEndpointReferenceType extends AbstractJaxbObject {

    @XmlElement(name = "Address", required = true)
    protected GJaxbAttributedURIType address;
    // Lax matching unmarshals elements known to the context into bound objects and keeps unknown
    // ones as DOM elements, in document order.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public GJaxbAttributedURIType getAddress() { return address; }
    public void setAddress(GJaxbAttributedURIType value) { this.address = value; }
    public boolean isSetAddress() { return (this.address!= null); }

    // Creates the list on first call and returns the live field, so callers add items through it
    // because there is no setter.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }
    // An empty list counts as unset, the same as null; after unsetAny, the next getAny call starts
    // a fresh empty list.
    public boolean isSetAny() { return ((this.any!= null)&&(!this.any.isEmpty())); }
    public void unsetAny() { this.any = null; }

}
