package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "effectiveConceptType", propOrder = {
    "type",
    "_abstract",
    "readonly",
    "_extends",
    "metaProperty",
    "nodeMetaModeling",
    "modeling",
    "geolocation",
    "events"
})
public class GJaxbEffectiveConceptType
    extends AbstractJaxbObject
    implements Cloneable
{

    protected QName type;
    @XmlElement(name = "abstract")
    protected Boolean _abstract;
    protected Boolean readonly;
    @XmlElement(name = "extends")
    protected List<QName> _extends;
    protected List<GJaxbMetaProperty> metaProperty;
    protected GJaxbConceptType.NodeMetaModeling nodeMetaModeling;
    protected GJaxbConceptType.Modeling modeling;
    protected GJaxbConceptType.Geolocation geolocation;
    protected GJaxbConceptType.Events events;

    /**
     * Gets the value of the type property.
     */
    public QName getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     */
    public void setType(QName value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type!= null);
    }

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
     * Gets the value of the nodeMetaModeling property.
     */
    public GJaxbConceptType.NodeMetaModeling getNodeMetaModeling() {
        return nodeMetaModeling;
    }

    /**
     * Sets the value of the nodeMetaModeling property.
     */
    public void setNodeMetaModeling(GJaxbConceptType.NodeMetaModeling value) {
        this.nodeMetaModeling = value;
    }

    public boolean isSetNodeMetaModeling() {
        return (this.nodeMetaModeling!= null);
    }

    /**
     * Gets the value of the modeling property.
     */
    public GJaxbConceptType.Modeling getModeling() {
        return modeling;
    }

    /**
     * Sets the value of the modeling property.
     */
    public void setModeling(GJaxbConceptType.Modeling value) {
        this.modeling = value;
    }

    public boolean isSetModeling() {
        return (this.modeling!= null);
    }

    /**
     * Gets the value of the geolocation property.
     */
    public GJaxbConceptType.Geolocation getGeolocation() {
        return geolocation;
    }

    /**
     * Sets the value of the geolocation property.
     */
    public void setGeolocation(GJaxbConceptType.Geolocation value) {
        this.geolocation = value;
    }

    public boolean isSetGeolocation() {
        return (this.geolocation!= null);
    }

    /**
     * Gets the value of the events property.
     */
    public GJaxbConceptType.Events getEvents() {
        return events;
    }

    /**
     * Sets the value of the events property.
     */
    public void setEvents(GJaxbConceptType.Events value) {
        this.events = value;
    }

    public boolean isSetEvents() {
        return (this.events!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbEffectiveConceptType copy;
        try {
            copy = ((GJaxbEffectiveConceptType) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy._extends = (this._extends == null) ? null : new ArrayList<QName>(this._extends);
        if (this.metaProperty!= null) {
            copy.metaProperty = new ArrayList<GJaxbMetaProperty>();
            for (GJaxbMetaProperty item: this.metaProperty) {
                copy.metaProperty.add((item == null) ? null : ((GJaxbMetaProperty) item.clone()));
            }
        }
        copy.nodeMetaModeling = (this.nodeMetaModeling == null) ? null : ((GJaxbConceptType.NodeMetaModeling) this.nodeMetaModeling.clone());
        copy.modeling = (this.modeling == null) ? null : ((GJaxbConceptType.Modeling) this.modeling.clone());
        copy.geolocation = (this.geolocation == null) ? null : ((GJaxbConceptType.Geolocation) this.geolocation.clone());
        copy.events = (this.events == null) ? null : ((GJaxbConceptType.Events) this.events.clone());
        return copy;
    }

}
