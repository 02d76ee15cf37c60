/*
 * Binds an impedance element: a required model block with a name, a value and a process value,
 * followed by an optional imported meta-model property type. Values are kept as strings, so any
 * arithmetic needs parsing by the caller. The model block must be created and set before its
 * fields can be filled, since getModel returns null until then.
 */
package fr.weltavo.emac.defaultprocess.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An impedance computed on a process run: the model it was computed on and the meta-model of its value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "impedance", propOrder = {
    "model",
    "metaModel"
})
public class GJaxbImpedance extends AbstractJaxbObject {

    // Not created lazily: getModel returns null on a new instance, so callers create a Model, fill
    // it and call setModel.
    @XmlElement(required = true)
    protected GJaxbImpedance.Model model;
    protected GJaxbMetaModelPropertyType metaModel;

    public GJaxbImpedance.Model getModel() { return model; }
    public void setModel(GJaxbImpedance.Model value) { this.model = value; }
    public boolean isSetModel() { return (this.model!= null); }

    public GJaxbMetaModelPropertyType getMetaModel() { return metaModel; }
    public void setMetaModel(GJaxbMetaModelPropertyType value) { this.metaModel = value; }
    public boolean isSetMetaModel() { return (this.metaModel!= null); }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "name",
        "value",
        "processValue"
    })
    public static class Model extends AbstractJaxbObject {

        @XmlElement(required = true)
        protected String name;
        protected String value;
        // Optional alongside value, and either may be null independently. Only name is marked
        // required.
        protected String processValue;

        public String getName() { return name; }
        public void setName(String value) { this.name = value; }
        public boolean isSetName() { return (this.name!= null); }

        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public boolean isSetValue() { return (this.value!= null); }

        public String getProcessValue() { return processValue; }
        public void setProcessValue(String value) { this.processValue = value; }
        public boolean isSetProcessValue() { return (this.processValue!= null); }
    }
}
