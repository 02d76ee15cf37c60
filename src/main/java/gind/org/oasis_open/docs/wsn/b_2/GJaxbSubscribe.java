/*
 * Root Subscribe element holding a required consumer endpoint reference, an optional Filter, then
 * any number of extension elements, in that order on the wire. Only the any list is created
 * lazily. consumerReference and filter stay null until set, and isSetFilter tells whether a Filter
 * element will be written.
 */
package gind.org.oasis_open.docs.wsn.b_2;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import gind.org.w3._2005._08.addressing.GJaxbEndpointReferenceType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "consumerReference",
    "filter",
    "any"
})
@XmlRootElement(name = "Subscribe")
public class GJaxbSubscribe extends AbstractJaxbObject {

    // The endpoint reference comes from the WS-Addressing binding, and the setter accepts null
    // despite the required flag.
    @XmlElement(name = "ConsumerReference", required = true)
    protected GJaxbEndpointReferenceType consumerReference;
    @XmlElement(name = "Filter")
    protected GJaxbFilterType filter;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public GJaxbEndpointReferenceType getConsumerReference() { return consumerReference; }
    public void setConsumerReference(GJaxbEndpointReferenceType value) { this.consumerReference = value; }
    public boolean isSetConsumerReference() { return (this.consumerReference!= null); }

    public GJaxbFilterType getFilter() { return filter; }
    public void setFilter(GJaxbFilterType value) { this.filter = value; }
    public boolean isSetFilter() { return (this.filter!= null); }

    // Returns the live list, creating it on first use, so extension elements are added straight to
    // it.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }
    public boolean isSetAny() { return ((this.any!= null)&&(!this.any.isEmpty())); }
    public void unsetAny() { this.any = null; }

}
