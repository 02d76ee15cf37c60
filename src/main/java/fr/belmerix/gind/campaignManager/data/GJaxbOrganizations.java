/*
 * JAXB wrapper holding a list of organizations, each marshalled as its own element in list order.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The organizations of a granularity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"organization"})
@XmlRootElement(name = "organizations")
public class GJaxbOrganizations extends AbstractJaxbObject {

    protected List<GJaxbOrganization> organization;

    // Creates an empty ArrayList on first call; organizations are added through the returned live
    // list, as there is no setter.
    public List<GJaxbOrganization> getOrganization() {
        if (organization == null) {
            organization = new ArrayList<GJaxbOrganization>();
        }
        return this.organization;
    }

    public boolean isSetOrganization() {
        return ((this.organization != null) && (!this.organization.isEmpty()));
    }

    // Afterwards getOrganization hands out a new empty list; a list obtained earlier no longer
    // affects this object.
    public void unsetOrganization() {
        this.organization = null;
    }
}
