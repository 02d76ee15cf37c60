package fr.belmerix.gind.modeler.metamodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "effectiveConceptType", propOrder = {
    "_abstract",
    "readonly",
    "_extends",
    "metaProperty"
})
public class GJaxbEffectiveConceptType
    extends GJaxbConceptType
    implements Cloneable
{

    @XmlElement(name = "abstract")
    protected Boolean _abstract;
    protected Boolean readonly;
    @XmlElement(name = "extends")
    protected List<QName> _extends;
    protected List<GJaxbMetaProperty> metaProperty;

    /**
     * Gets the value of the abstract property.
     */
    public Boolean isAbstract() {
        return _abstract;
    }

    /**
     * Sets the value of the abstract property.
     */
    public void setAbstract(Boolean value) {
        this._abstract = value;
    }

    public boolean isSetAbstract() {
        return (this._abstract!= null);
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
     * Gets the value of the extends property.
     * The live list is returned: add to it to set the value.
     */
    public List<QName> getExtends() {
        if (_extends == null) {
            _extends = new ArrayList<QName>();
        }
        return this._extends;
    }

    public boolean isSetExtends() {
        return ((this._extends!= null)&&(!this._extends.isEmpty()));
    }

    public void unsetExtends() {
        this._extends = null;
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
        final GJaxbEffectiveConceptType copy = ((GJaxbEffectiveConceptType) super.clone());
        copy._extends = (this._extends == null) ? null : new ArrayList<QName>(this._extends);
        if (this.metaProperty!= null) {
            copy.metaProperty = new ArrayList<GJaxbMetaProperty>();
            for (GJaxbMetaProperty item: this.metaProperty) {
                copy.metaProperty.add((item == null) ? null : ((GJaxbMetaProperty) item.clone()));
            }
        }
        return copy;
    }

}
