/*
 * Root SubscribeResponse element holding a required subscription endpoint reference, followed by
 * any number of lax extension elements. The reference stays null until set. The any list is
 * created on the first getAny call and returned live.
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
    "subscriptionReference",
    "any"
})
@XmlRootElement(name = "SubscribeResponse")
public class GJaxbSubscribeResponse extends AbstractJaxbObject {

    // Plain field with no default value, so it is null on a fresh instance and after unmarshalling
    // a reply that lacks the element.
    @XmlElement(name = "SubscriptionReference", required = true)
    protected GJaxbEndpointReferenceType subscriptionReference;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public GJaxbEndpointReferenceType getSubscriptionReference() { return subscriptionReference; }
    public void setSubscriptionReference(GJaxbEndpointReferenceType value) { this.subscriptionReference = value; }
    public boolean isSetSubscriptionReference() { return (this.subscriptionReference!= null); }

    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }
    // Returns false for a null list and for an empty one alike.
    public boolean isSetAny() { return ((this.any!= null)&&(!this.any.isEmpty())); }
    public void unsetAny() { this.any = null; }

}
