package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Who gave a label.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RealizedBy", namespace = "http://www.gind.belmerix.fr/model/interpretation/config", propOrder = { "property" })
public class GJaxbRealizedBy extends AbstractJaxbObject {

    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected GJaxbProperty property;

    public GJaxbProperty getProperty() {
        return property;
    }

    public void setProperty(GJaxbProperty value) {
        this.property = value;
    }

    public boolean isSetProperty() {
        return (this.property != null);
    }
}
