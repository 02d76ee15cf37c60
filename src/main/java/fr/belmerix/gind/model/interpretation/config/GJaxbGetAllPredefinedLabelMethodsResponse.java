/*
 * JAXB root element that lists method descriptions in a list created on first access.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"methodDescription"})
@XmlRootElement(name = "getAllPredefinedLabelMethodsResponse")
public class GJaxbGetAllPredefinedLabelMethodsResponse extends AbstractJaxbObject {

    protected List<GJaxbMethodDescription> methodDescription;

    // Returns the live list; since there is no setter, descriptions are added through it and keep
    // insertion order when marshalled.
    public List<GJaxbMethodDescription> getMethodDescription() {
        if (methodDescription == null) {
            methodDescription = new ArrayList<GJaxbMethodDescription>();
        }
        return this.methodDescription;
    }

    public boolean isSetMethodDescription() {
        return ((this.methodDescription != null) && (!this.methodDescription.isEmpty()));
    }

    // Resets the list to null, so isSetMethodDescription turns false until new entries are added.
    public void unsetMethodDescription() {
        this.methodDescription = null;
    }
}
