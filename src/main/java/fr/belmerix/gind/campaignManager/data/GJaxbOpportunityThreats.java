/*
 * JAXB wrapper holding a list of opportunity-or-threat entries, each marshalled as its own element
 * in list order.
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
 * The opportunities and threats of a granularity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"opportunityThreat"})
@XmlRootElement(name = "opportunityThreats")
public class GJaxbOpportunityThreats extends AbstractJaxbObject {

    protected List<GJaxbOpportunityThreat> opportunityThreat;

    // Creates an empty ArrayList on first call; entries are added through the returned live list,
    // as there is no setter.
    public List<GJaxbOpportunityThreat> getOpportunityThreat() {
        if (opportunityThreat == null) {
            opportunityThreat = new ArrayList<GJaxbOpportunityThreat>();
        }
        return this.opportunityThreat;
    }

    public boolean isSetOpportunityThreat() {
        return ((this.opportunityThreat != null) && (!this.opportunityThreat.isEmpty()));
    }

    // After this, getOpportunityThreat hands out a new empty list, and a list obtained earlier no
    // longer affects this object.
    public void unsetOpportunityThreat() {
        this.opportunityThreat = null;
    }
}
