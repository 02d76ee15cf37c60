/*
 * Binds a metric element of three children, name, value and an optional metaModel, in that order,
 * to a bean whose fields JAXB reads directly. The nested MetaModel is an anonymous type holding
 * four optional descriptors of the value's property. Values stay as strings, and nothing here
 * parses or checks them. Every isSet method only tests its field for null.
 */
package fr.weltavo.emac.defaultprocess;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A named value measured on a process run, with the meta-model of its form property.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "metric", propOrder = {
    "name",
    "value",
    "metaModel"
})
public class GJaxbMetric extends AbstractJaxbObject {

    // Required in the schema, but nothing in this class keeps it non-null. isSetName is the check
    // to use.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String value;
    protected GJaxbMetric.MetaModel metaModel;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public boolean isSetName() { return (this.name!= null); }

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public boolean isSetValue() { return (this.value!= null); }

    public GJaxbMetric.MetaModel getMetaModel() { return metaModel; }
    public void setMetaModel(GJaxbMetric.MetaModel value) { this.metaModel = value; }
    public boolean isSetMetaModel() { return (this.metaModel!= null); }

    // Anonymous nested type: its fields become child elements of metaModel in propOrder sequence,
    // and all of them are optional.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "name",
        "type",
        "category",
        "readonly"
    })
    public static class MetaModel extends AbstractJaxbObject {

        protected String name;
        protected String type;
        protected String category;
        protected Boolean readonly;

        public String getName() { return name; }
        public void setName(String value) { this.name = value; }
        public boolean isSetName() { return (this.name!= null); }

        public String getType() { return type; }
        public void setType(String value) { this.type = value; }
        public boolean isSetType() { return (this.type!= null); }

        public String getCategory() { return category; }
        public void setCategory(String value) { this.category = value; }
        public boolean isSetCategory() { return (this.category!= null); }

        // Returns the boxed Boolean, which is null when readonly was absent, so unboxing it
        // straight into a boolean throws NullPointerException. Test isSetReadonly first.
        public Boolean isReadonly() { return readonly; }
        public void setReadonly(Boolean value) { this.readonly = value; }
        public boolean isSetReadonly() { return (this.readonly!= null); }
    }
}
