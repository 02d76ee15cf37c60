package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels a predefined method gave, and who realized them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "method", "label", "realizedBy" })
@XmlRootElement(name = "predefinedLabelMethodReturn", namespace = "http://www.gind.belmerix.fr/model/interpretation/config")
public class GJaxbPredefinedLabelMethodReturn extends AbstractJaxbObject {

    protected String method;
    protected List<GJaxbTreeToType> label;
    protected GJaxbRealizedBy realizedBy;

    public String getMethod() {
        return method;
    }

    public void setMethod(String value) {
        this.method = value;
    }

    public boolean isSetMethod() {
        return (this.method != null);
    }

    public List<GJaxbTreeToType> getLabel() {
        if (label == null) {
            label = new ArrayList<GJaxbTreeToType>();
        }
        return this.label;
    }

    public boolean isSetLabel() {
        return ((this.label != null) && (!this.label.isEmpty()));
    }

    public void unsetLabel() {
        this.label = null;
    }

    public GJaxbRealizedBy getRealizedBy() {
        return realizedBy;
    }

    public void setRealizedBy(GJaxbRealizedBy value) {
        this.realizedBy = value;
    }

    public boolean isSetRealizedBy() {
        return (this.realizedBy != null);
    }
}
