/*
 * JAXB binding for an input request: an optional name followed by any number of arbitrary XML
 * elements, held in a lazily created list.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The input data of the runs of a process: a name and the elements given to the process.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "any"})
@XmlRootElement(name = "inputRequest")
public class GJaxbInputRequest extends AbstractJaxbObject {

    protected String name;
    // With lax set to true, JAXB turns elements whose types it knows into their bound objects and
    // keeps unknown ones as DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    // Creates the list on first use and returns it live; isSetAny is false for both a missing and
    // an empty list.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    public boolean isSetAny() {
        return ((this.any != null) && (!this.any.isEmpty()));
    }

    public void unsetAny() {
        this.any = null;
    }
}
