/*
 * Root Notify element holding NotificationMessage holders followed by any extension elements. Both
 * lists are created lazily on first get and returned live, so callers fill a Notify by adding to
 * getNotificationMessage(). The unset methods reset a list to null, after which isSet returns
 * false and the next get creates a new empty list.
 */
package gind.org.oasis_open.docs.wsn.b_2;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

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
    "notificationMessage",
    "any"
})
@XmlRootElement(name = "Notify")
public class GJaxbNotify extends AbstractJaxbObject {

    // Marked required, yet an empty list still marshals and simply writes no NotificationMessage
    // element.
    @XmlElement(name = "NotificationMessage", required = true)
    protected List<GJaxbNotificationMessageHolderType> notificationMessage;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public List<GJaxbNotificationMessageHolderType> getNotificationMessage() {
        if (notificationMessage == null) {
            notificationMessage = new ArrayList<GJaxbNotificationMessageHolderType>();
        }
        return this.notificationMessage;
    }
    // Returns false for an empty list as well as for a null one.
    public boolean isSetNotificationMessage() { return ((this.notificationMessage!= null)&&(!this.notificationMessage.isEmpty())); }
    public void unsetNotificationMessage() { this.notificationMessage = null; }

    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }
    public boolean isSetAny() { return ((this.any!= null)&&(!this.any.isEmpty())); }
    public void unsetAny() { this.any = null; }

}
