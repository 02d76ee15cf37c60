package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "metaModelPropertyType", propOrder = {
    "name",
    "type",
    "category",
    "description",
    "defaultValue",
    "decimal",
    "min",
    "max",
    "strokeWidth",
    "stroke",
    "placeholder",
    "fontFamily",
    "fontSize",
    "fontStyle",
    "fontWeight",
    "formatter",
    "lineHeight",
    "loadingAction",
    "maxSizeLimit",
    "posXFromParentCenter",
    "posYFromParentCenter",
    "readonly",
    "required",
    "visible",
    "showName",
    "onSaveInForm",
    "rotate",
    "shadow",
    "textAlign",
    "textAreaRows",
    "textBackgroundColor",
    "values",
    "objectModel",
    "conditionInForm",
    "conditionInObjectModelTable"
})
public class GJaxbMetaModelPropertyType
    extends AbstractJaxbObject
    implements Cloneable
{

    protected String name;
    protected GJaxbFormtypeType type;
    protected String category;
    protected String description;
    protected String defaultValue;
    protected Float decimal;
    protected Float min;
    protected Float max;
    protected Float strokeWidth;
    protected String stroke;
    protected String placeholder;
    protected String fontFamily;
    protected BigInteger fontSize;
    protected String fontStyle;
    protected String fontWeight;
    protected String formatter;
    protected String lineHeight;
    protected String loadingAction;
    protected Integer maxSizeLimit;
    protected String posXFromParentCenter;
    protected String posYFromParentCenter;
    protected Boolean readonly;
    protected Boolean required;
    protected Boolean visible;
    protected Boolean showName;
    protected String onSaveInForm;
    protected Float rotate;
    protected String shadow;
    protected String textAlign;
    protected Integer textAreaRows;
    protected String textBackgroundColor;
    protected GJaxbValues values;
    protected ObjectModel objectModel;
    protected ConditionInForm conditionInForm;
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
     * Gets the value of the description property.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     */
    public void setDescription(String value) {
        this.description = value;
    }

    public boolean isSetDescription() {
        return (this.description!= null);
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
     * Gets the value of the strokeWidth property.
     */
    public Float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Sets the value of the strokeWidth property.
     */
    public void setStrokeWidth(Float value) {
        this.strokeWidth = value;
    }

    public boolean isSetStrokeWidth() {
        return (this.strokeWidth!= null);
    }

    /**
     * Gets the value of the stroke property.
     */
    public String getStroke() {
        return stroke;
    }

    /**
     * Sets the value of the stroke property.
     */
    public void setStroke(String value) {
        this.stroke = value;
    }

    public boolean isSetStroke() {
        return (this.stroke!= null);
    }

    /**
     * Gets the value of the placeholder property.
     */
    public String getPlaceholder() {
        return placeholder;
    }

    /**
     * Sets the value of the placeholder property.
     */
    public void setPlaceholder(String value) {
        this.placeholder = value;
    }

    public boolean isSetPlaceholder() {
        return (this.placeholder!= null);
    }

    /**
     * Gets the value of the fontFamily property.
     */
    public String getFontFamily() {
        return fontFamily;
    }

    /**
     * Sets the value of the fontFamily property.
     */
    public void setFontFamily(String value) {
        this.fontFamily = value;
    }

    public boolean isSetFontFamily() {
        return (this.fontFamily!= null);
    }

    /**
     * Gets the value of the fontSize property.
     */
    public BigInteger getFontSize() {
        return fontSize;
    }

    /**
     * Sets the value of the fontSize property.
     */
    public void setFontSize(BigInteger value) {
        this.fontSize = value;
    }

    public boolean isSetFontSize() {
        return (this.fontSize!= null);
    }

    /**
     * Gets the value of the fontStyle property.
     */
    public String getFontStyle() {
        return fontStyle;
    }

    /**
     * Sets the value of the fontStyle property.
     */
    public void setFontStyle(String value) {
        this.fontStyle = value;
    }

    public boolean isSetFontStyle() {
        return (this.fontStyle!= null);
    }

    /**
     * Gets the value of the fontWeight property.
     */
    public String getFontWeight() {
        return fontWeight;
    }

    /**
     * Sets the value of the fontWeight property.
     */
    public void setFontWeight(String value) {
        this.fontWeight = value;
    }

    public boolean isSetFontWeight() {
        return (this.fontWeight!= null);
    }

    /**
     * Gets the value of the formatter property.
     */
    public String getFormatter() {
        return formatter;
    }

    /**
     * Sets the value of the formatter property.
     */
    public void setFormatter(String value) {
        this.formatter = value;
    }

    public boolean isSetFormatter() {
        return (this.formatter!= null);
    }

    /**
     * Gets the value of the lineHeight property.
     */
    public String getLineHeight() {
        return lineHeight;
    }

    /**
     * Sets the value of the lineHeight property.
     */
    public void setLineHeight(String value) {
        this.lineHeight = value;
    }

    public boolean isSetLineHeight() {
        return (this.lineHeight!= null);
    }

    /**
     * Gets the value of the loadingAction property.
     */
    public String getLoadingAction() {
        return loadingAction;
    }

    /**
     * Sets the value of the loadingAction property.
     */
    public void setLoadingAction(String value) {
        this.loadingAction = value;
    }

    public boolean isSetLoadingAction() {
        return (this.loadingAction!= null);
    }

    /**
     * Gets the value of the maxSizeLimit property.
     */
    public Integer getMaxSizeLimit() {
        return maxSizeLimit;
    }

    /**
     * Sets the value of the maxSizeLimit property.
     */
    public void setMaxSizeLimit(Integer value) {
        this.maxSizeLimit = value;
    }

    public boolean isSetMaxSizeLimit() {
        return (this.maxSizeLimit!= null);
    }

    /**
     * Gets the value of the posXFromParentCenter property.
     */
    public String getPosXFromParentCenter() {
        return posXFromParentCenter;
    }

    /**
     * Sets the value of the posXFromParentCenter property.
     */
    public void setPosXFromParentCenter(String value) {
        this.posXFromParentCenter = value;
    }

    public boolean isSetPosXFromParentCenter() {
        return (this.posXFromParentCenter!= null);
    }

    /**
     * Gets the value of the posYFromParentCenter property.
     */
    public String getPosYFromParentCenter() {
        return posYFromParentCenter;
    }

    /**
     * Sets the value of the posYFromParentCenter property.
     */
    public void setPosYFromParentCenter(String value) {
        this.posYFromParentCenter = value;
    }

    public boolean isSetPosYFromParentCenter() {
        return (this.posYFromParentCenter!= null);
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
     * Gets the value of the visible property.
     */
    public Boolean isVisible() {
        return visible;
    }

    /**
     * Sets the value of the visible property.
     */
    public void setVisible(Boolean value) {
        this.visible = value;
    }

    public boolean isSetVisible() {
        return (this.visible!= null);
    }

    /**
     * Gets the value of the showName property.
     */
    public Boolean isShowName() {
        return showName;
    }

    /**
     * Sets the value of the showName property.
     */
    public void setShowName(Boolean value) {
        this.showName = value;
    }

    public boolean isSetShowName() {
        return (this.showName!= null);
    }

    /**
     * Gets the value of the onSaveInForm property.
     */
    public String getOnSaveInForm() {
        return onSaveInForm;
    }

    /**
     * Sets the value of the onSaveInForm property.
     */
    public void setOnSaveInForm(String value) {
        this.onSaveInForm = value;
    }

    public boolean isSetOnSaveInForm() {
        return (this.onSaveInForm!= null);
    }

    /**
     * Gets the value of the rotate property.
     */
    public Float getRotate() {
        return rotate;
    }

    /**
     * Sets the value of the rotate property.
     */
    public void setRotate(Float value) {
        this.rotate = value;
    }

    public boolean isSetRotate() {
        return (this.rotate!= null);
    }

    /**
     * Gets the value of the shadow property.
     */
    public String getShadow() {
        return shadow;
    }

    /**
     * Sets the value of the shadow property.
     */
    public void setShadow(String value) {
        this.shadow = value;
    }

    public boolean isSetShadow() {
        return (this.shadow!= null);
    }

    /**
     * Gets the value of the textAlign property.
     */
    public String getTextAlign() {
        return textAlign;
    }

    /**
     * Sets the value of the textAlign property.
     */
    public void setTextAlign(String value) {
        this.textAlign = value;
    }

    public boolean isSetTextAlign() {
        return (this.textAlign!= null);
    }

    /**
     * Gets the value of the textAreaRows property.
     */
    public Integer getTextAreaRows() {
        return textAreaRows;
    }

    /**
     * Sets the value of the textAreaRows property.
     */
    public void setTextAreaRows(Integer value) {
        this.textAreaRows = value;
    }

    public boolean isSetTextAreaRows() {
        return (this.textAreaRows!= null);
    }

    /**
     * Gets the value of the textBackgroundColor property.
     */
    public String getTextBackgroundColor() {
        return textBackgroundColor;
    }

    /**
     * Sets the value of the textBackgroundColor property.
     */
    public void setTextBackgroundColor(String value) {
        this.textBackgroundColor = value;
    }

    public boolean isSetTextBackgroundColor() {
        return (this.textBackgroundColor!= null);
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
     * Gets the value of the conditionInForm property.
     */
    public ConditionInForm getConditionInForm() {
        return conditionInForm;
    }

    /**
     * Sets the value of the conditionInForm property.
     */
    public void setConditionInForm(ConditionInForm value) {
        this.conditionInForm = value;
    }

    public boolean isSetConditionInForm() {
        return (this.conditionInForm!= null);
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
        final GJaxbMetaModelPropertyType copy;
        try {
            copy = ((GJaxbMetaModelPropertyType) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.values = (this.values == null) ? null : ((GJaxbValues) this.values.clone());
        copy.objectModel = (this.objectModel == null) ? null : ((ObjectModel) this.objectModel.clone());
        copy.conditionInForm = (this.conditionInForm == null) ? null : ((ConditionInForm) this.conditionInForm.clone());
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
        "property"
    })
    public static class ObjectModel
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected Boolean add;
        protected Boolean editable;
        protected Boolean delete;
        protected Boolean filtering;
        protected String pagination;
        protected String find;
        protected Integer maxRows;
        protected List<GJaxbMetaModelPropertyType> property;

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
        public String getPagination() {
            return pagination;
        }

        /**
         * Sets the value of the pagination property.
         */
        public void setPagination(String value) {
            this.pagination = value;
        }

        public boolean isSetPagination() {
            return (this.pagination!= null);
        }

        /**
         * Gets the value of the find property.
         */
        public String getFind() {
            return find;
        }

        /**
         * Sets the value of the find property.
         */
        public void setFind(String value) {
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
         * Gets the value of the property property.
         * The live list is returned: add to it to set the value.
         */
        public List<GJaxbMetaModelPropertyType> getProperty() {
            if (property == null) {
                property = new ArrayList<GJaxbMetaModelPropertyType>();
            }
            return this.property;
        }

        public boolean isSetProperty() {
            return ((this.property!= null)&&(!this.property.isEmpty()));
        }

        public void unsetProperty() {
            this.property = null;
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
            if (this.property!= null) {
                copy.property = new ArrayList<GJaxbMetaModelPropertyType>();
                for (GJaxbMetaModelPropertyType item: this.property) {
                    copy.property.add((item == null) ? null : ((GJaxbMetaModelPropertyType) item.clone()));
                }
            }
            return copy;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "visibleIf"
    })
    public static class ConditionInForm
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
            final ConditionInForm copy;
            try {
                copy = ((ConditionInForm) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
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
