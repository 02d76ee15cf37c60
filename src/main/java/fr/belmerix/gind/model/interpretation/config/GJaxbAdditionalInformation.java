/*
 * JAXB root element that carries a free-form list of generic-model properties; the list is created
 * lazily and filled through its getter.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"property"})
@XmlRootElement(name = "additionalInformation")
public class GJaxbAdditionalInformation extends AbstractJaxbObject {

    // Each property element is qualified by the generic model namespace instead of this class's
    // own, so incoming documents must use that namespace for the entries to bind.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected List<GJaxbProperty> property;

    public List<GJaxbProperty> getProperty() {
        if (property == null) {
            property = new ArrayList<GJaxbProperty>();
        }
        return this.property;
    }

    public boolean isSetProperty() {
        return ((this.property != null) && (!this.property.isEmpty()));
    }

    // Setting the list back to null makes isSetProperty false, and the next getProperty call then
    // starts a fresh empty list.
    public void unsetProperty() {
        this.property = null;
    }
}
