package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "metaProperty", propOrder = {
    "name",
    "category",
    "readonly",
    "required",
    "type",
    "defaultValue",
    "decimal",
    "min",
    "max",
    "values",
    "objectModel",
    "conditionInObjectModelTable"
})
public class GJaxbMetaProperty
    extends AbstractJaxbObject
    implements Cloneable
{

    protected String name;
    protected String category;
    protected Boolean readonly;
    protected Boolean required;
    protected GJaxbFormtypeType type;
    protected String defaultValue;
    protected Float decimal;
    protected Float min;
    protected Float max;
    protected GJaxbValues values;
    protected ObjectModel objectModel;
    protected ConditionInObjectModelTable conditionInObjectModelTable;

    /**
     * Gets the value of the name property.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Gets the value of the category property.
     */
    public String getCategory() {
        return category;
    }

    /**
     * Sets the value of the category property.
     */
    public void setCategory(String value) {
        this.category = value;
    }

    public boolean isSetCategory() {
        return (this.category!= null);
    }

    /**
     * Gets the value of the required property.
     */
    public Boolean isRequired() {
        return required;
    }

    /**
     * Sets the value of the required property.
     */
    public void setRequired(Boolean value) {
        this.required = value;
    }

    public boolean isSetRequired() {
        return (this.required!= null);
    }

    /**
     * Gets the value of the readonly property.
     */
    public Boolean isReadonly() {
        return readonly;
    }

    /**
     * Sets the value of the readonly property.
     */
    public void setReadonly(Boolean value) {
        this.readonly = value;
    }

    public boolean isSetReadonly() {
        return (this.readonly!= null);
    }

    /**
     * Gets the value of the type property.
     */
    public GJaxbFormtypeType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     */
    public void setType(GJaxbFormtypeType value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type!= null);
    }

    /**
     * Gets the value of the defaultValue property.
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets the value of the defaultValue property.
     */
    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    public boolean isSetDefaultValue() {
        return (this.defaultValue!= null);
    }

    /**
     * Gets the value of the decimal property.
     */
    public Float getDecimal() {
        return decimal;
    }

    /**
     * Sets the value of the decimal property.
     */
    public void setDecimal(Float value) {
        this.decimal = value;
    }

    public boolean isSetDecimal() {
        return (this.decimal!= null);
    }

    /**
     * Gets the value of the min property.
     */
    public Float getMin() {
        return min;
    }

    /**
     * Sets the value of the min property.
     */
    public void setMin(Float value) {
        this.min = value;
    }

    public boolean isSetMin() {
        return (this.min!= null);
    }

    /**
     * Gets the value of the max property.
     */
    public Float getMax() {
        return max;
    }

    /**
     * Sets the value of the max property.
     */
    public void setMax(Float value) {
        this.max = value;
    }

    public boolean isSetMax() {
        return (this.max!= null);
    }

    /**
     * Gets the value of the values property.
     */
    public GJaxbValues getValues() {
        return values;
    }

    /**
     * Sets the value of the values property.
     */
    public void setValues(GJaxbValues value) {
        this.values = value;
    }

    public boolean isSetValues() {
        return (this.values!= null);
    }

    /**
     * Gets the value of the objectModel property.
     */
    public ObjectModel getObjectModel() {
        return objectModel;
    }

    /**
     * Sets the value of the objectModel property.
     */
    public void setObjectModel(ObjectModel value) {
        this.objectModel = value;
    }

    public boolean isSetObjectModel() {
        return (this.objectModel!= null);
    }

    /**
     * Gets the value of the conditionInObjectModelTable property.
     */
    public ConditionInObjectModelTable getConditionInObjectModelTable() {
        return conditionInObjectModelTable;
    }

    /**
     * Sets the value of the conditionInObjectModelTable property.
     */
    public void setConditionInObjectModelTable(ConditionInObjectModelTable value) {
        this.conditionInObjectModelTable = value;
    }

    public boolean isSetConditionInObjectModelTable() {
        return (this.conditionInObjectModelTable!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbMetaProperty copy;
        try {
            copy = ((GJaxbMetaProperty) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.values = (this.values == null) ? null : ((GJaxbValues) this.values.clone());
        copy.objectModel = (this.objectModel == null) ? null : ((ObjectModel) this.objectModel.clone());
        copy.conditionInObjectModelTable = (this.conditionInObjectModelTable == null) ? null : ((ConditionInObjectModelTable) this.conditionInObjectModelTable.clone());
        return copy;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "add",
        "editable",
        "delete",
        "filtering",
        "pagination",
        "find",
        "maxRows",
        "metaProperty"
    })
    public static class ObjectModel
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected Boolean add;
        protected Boolean editable;
        protected Boolean delete;
        protected Boolean filtering;
        protected Boolean pagination;
        protected Boolean find;
        protected Integer maxRows;
        protected List<GJaxbMetaProperty> metaProperty;

        /**
         * Gets the value of the add property.
         */
        public Boolean isAdd() {
            return add;
        }

        /**
         * Sets the value of the add property.
         */
        public void setAdd(Boolean value) {
            this.add = value;
        }

        public boolean isSetAdd() {
            return (this.add!= null);
        }

        /**
         * Gets the value of the editable property.
         */
        public Boolean isEditable() {
            return editable;
        }

        /**
         * Sets the value of the editable property.
         */
        public void setEditable(Boolean value) {
            this.editable = value;
        }

        public boolean isSetEditable() {
            return (this.editable!= null);
        }

        /**
         * Gets the value of the delete property.
         */
        public Boolean isDelete() {
            return delete;
        }

        /**
         * Sets the value of the delete property.
         */
        public void setDelete(Boolean value) {
            this.delete = value;
        }

        public boolean isSetDelete() {
            return (this.delete!= null);
        }

        /**
         * Gets the value of the filtering property.
         */
        public Boolean isFiltering() {
            return filtering;
        }

        /**
         * Sets the value of the filtering property.
         */
        public void setFiltering(Boolean value) {
            this.filtering = value;
        }

        public boolean isSetFiltering() {
            return (this.filtering!= null);
        }

        /**
         * Gets the value of the pagination property.
         */
        public Boolean isPagination() {
            return pagination;
        }

        /**
         * Sets the value of the pagination property.
         */
        public void setPagination(Boolean value) {
            this.pagination = value;
        }

        public boolean isSetPagination() {
            return (this.pagination!= null);
        }

        /**
         * Gets the value of the find property.
         */
        public Boolean isFind() {
            return find;
        }

        /**
         * Sets the value of the find property.
         */
        public void setFind(Boolean value) {
            this.find = value;
        }

        public boolean isSetFind() {
            return (this.find!= null);
        }

        /**
         * Gets the value of the maxRows property.
         */
        public Integer getMaxRows() {
            return maxRows;
        }

        /**
         * Sets the value of the maxRows property.
         */
        public void setMaxRows(Integer value) {
            this.maxRows = value;
        }

        public boolean isSetMaxRows() {
            return (this.maxRows!= null);
        }

        /**
         * Gets the value of the metaProperty property.
         * The live list is returned: add to it to set the value.
         */
        public List<GJaxbMetaProperty> getMetaProperty() {
            if (metaProperty == null) {
                metaProperty = new ArrayList<GJaxbMetaProperty>();
            }
            return this.metaProperty;
        }

        public boolean isSetMetaProperty() {
            return ((this.metaProperty!= null)&&(!this.metaProperty.isEmpty()));
        }

        public void unsetMetaProperty() {
            this.metaProperty = null;
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final ObjectModel copy;
            try {
                copy = ((ObjectModel) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            if (this.metaProperty!= null) {
                copy.metaProperty = new ArrayList<GJaxbMetaProperty>();
                for (GJaxbMetaProperty item: this.metaProperty) {
                    copy.metaProperty.add((item == null) ? null : ((GJaxbMetaProperty) item.clone()));
                }
            }
            return copy;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "visibleIf"
    })
    public static class ConditionInObjectModelTable
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected String visibleIf;

        /**
         * Gets the value of the visibleIf property.
         */
        public String getVisibleIf() {
            return visibleIf;
        }

        /**
         * Sets the value of the visibleIf property.
         */
        public void setVisibleIf(String value) {
            this.visibleIf = value;
        }

        public boolean isSetVisibleIf() {
            return (this.visibleIf!= null);
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final ConditionInObjectModelTable copy;
            try {
                copy = ((ConditionInObjectModelTable) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            return copy;
        }

    }

}
