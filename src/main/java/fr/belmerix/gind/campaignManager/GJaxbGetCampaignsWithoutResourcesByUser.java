/*
 * Binds a getCampaignsWithoutResourcesByUser request element carrying the id of the user whose
 * campaigns are asked for.
 */
package fr.belmerix.gind.campaignManager;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Asks for the campaigns of a user, without their resources.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"userId"})
@XmlRootElement(name = "getCampaignsWithoutResourcesByUser")
public class GJaxbGetCampaignsWithoutResourcesByUser extends AbstractJaxbObject {

    // Required in the XML binding, but the setter does not enforce it, so isSetUserId is how a
    // caller sees an absent id.
    @XmlElement(required = true)
    protected String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public boolean isSetUserId() {
        return (this.userId != null);
    }
}
