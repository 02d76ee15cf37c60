/*
 * Wraps exactly one generic-model property as the content of the root element realizedBy.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Who (or what) gave a label.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"property"})
@XmlRootElement(name = "realizedBy")
public class GJaxbRealizedBy extends AbstractJaxbObject {

    // A single property, not a list, and required in the XML contract. It lives in the
    // generic-model namespace, so incoming XML must use that namespace for it to bind.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
    protected GJaxbProperty property;

    public GJaxbProperty getProperty() {
        return property;
    }

    public void setProperty(GJaxbProperty value) {
        this.property = value;
    }

    // False when no property was set or unmarshalled.
    public boolean isSetProperty() {
        return (this.property != null);
    }
}
