/*
 * Same shape as the generic assignment, an optional from element on the shared base, but kept as
 * its own class so that potentialOwners unmarshals to a distinct type.
 */
package org.oasis_open.docs.ns.bpel4people.ws_humantask._200803;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPotentialOwnerAssignment", propOrder = {
    "from"
})
public class GJaxbTPotentialOwnerAssignment extends GJaxbTGenericHumanRoleAssignmentBase {

    protected GJaxbTFrom from;

    public GJaxbTFrom getFrom() { return from; }
    public void setFrom(GJaxbTFrom value) { this.from = value; }
    public boolean isSetFrom() { return (this.from!= null); }

}
