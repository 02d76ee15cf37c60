/*
 * Holds the role assignments of tPeopleAssignments in one ordered list whose entries come from six
 * element names. On reading, potentialOwners becomes a GJaxbTPotentialOwnerAssignment and the
 * other five names become GJaxbTGenericHumanRoleAssignment, all kept in document order. Because
 * five names share one class, the element name cannot be recovered from an entry's class alone.
 */
package org.oasis_open.docs.ns.bpel4people.ws_humantask._200803;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPeopleAssignments", propOrder = {
    "genericHumanRole"
})
public class GJaxbTPeopleAssignments extends AbstractJaxbObject {

    // the members of the genericHumanRole substitution group
    @XmlElements({
        // Each mapping pairs an element name with the class built for it; the list is typed on the
        // shared base so that both classes fit.
        @XmlElement(name = "potentialOwners", type = GJaxbTPotentialOwnerAssignment.class),
        @XmlElement(name = "excludedOwners", type = GJaxbTGenericHumanRoleAssignment.class),
        @XmlElement(name = "taskInitiator", type = GJaxbTGenericHumanRoleAssignment.class),
        @XmlElement(name = "taskStakeholders", type = GJaxbTGenericHumanRoleAssignment.class),
        @XmlElement(name = "businessAdministrators", type = GJaxbTGenericHumanRoleAssignment.class),
        @XmlElement(name = "recipients", type = GJaxbTGenericHumanRoleAssignment.class)
    })
    protected List<GJaxbTGenericHumanRoleAssignmentBase> genericHumanRole;

    // Creates the list on the first call and returns the live list, so whatever is added through
    // it is what the field holds when marshalled.
    public List<GJaxbTGenericHumanRoleAssignmentBase> getGenericHumanRole() {
        if (genericHumanRole == null) {
            genericHumanRole = new ArrayList<GJaxbTGenericHumanRoleAssignmentBase>();
        }
        return this.genericHumanRole;
    }
    // Null and empty both report unset; after unsetGenericHumanRole drops the list, the next
    // getGenericHumanRole call starts a new empty one.
    public boolean isSetGenericHumanRole() { return ((this.genericHumanRole!= null)&&(!this.genericHumanRole.isEmpty())); }
    public void unsetGenericHumanRole() { this.genericHumanRole = null; }

}
