/*
 * Carries one notification switch for the notification XML type; with a primitive field and no
 * isSet method, a missing element reads as false, just like an explicit false.
 */
package fr.belmerix.gind.sharedOptions;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "notification", propOrder = { "activateNotification" })
public class GJaxbNotification extends AbstractJaxbObject {

    protected boolean activateNotification;

    public boolean isActivateNotification() {
        return activateNotification;
    }

    public void setActivateNotification(boolean value) {
        this.activateNotification = value;
    }
}
