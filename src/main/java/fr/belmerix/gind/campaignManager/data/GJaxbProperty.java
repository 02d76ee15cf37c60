/*
 * JAXB binding for a named property carrying a text value, a nested model, or both, since nothing
 * here makes them exclusive. The nested Model type wraps one generic model element from another
 * namespace. None of the fields is created lazily, so each getter can return null.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A named value, or a model, given to a campaign.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"name", "value", "model"})
@XmlRootElement(name = "property")
public class GJaxbProperty extends AbstractJaxbObject {

    // Required only in the schema; the setter accepts null and isSetName reports it.
    @XmlElement(required = true)
    protected String name;
    // Optional free-form text, independent of model.
    protected String value;
    // Wrapper rather than the generic model itself, so the XML holds a model element whose child
    // is the generic model.
    protected Model model;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value != null);
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model value) {
        this.model = value;
    }

    public boolean isSetModel() {
        return (this.model != null);
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"genericModel"})
    public static class Model extends AbstractJaxbObject {

        // The namespace attribute makes JAXB read and write this child in the generic model
        // namespace; an element of the same local name in another namespace is not bound to this
        // field.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected GJaxbGenericModel genericModel;

        public GJaxbGenericModel getGenericModel() {
            return genericModel;
        }

        public void setGenericModel(GJaxbGenericModel value) {
            this.genericModel = value;
        }

        public boolean isSetGenericModel() {
            return (this.genericModel != null);
        }
    }
}
