package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "type",
    "role",
    "property"
})
@XmlRootElement(name = "relation")
public class GJaxbRelation
    extends AbstractJaxbObject
    implements Cloneable
{

    protected QName type;
    protected List<String> role;
    protected List<GJaxbMetaModelPropertyType> property;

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
     * Gets the value of the role property.
     * The live list is returned: add to it to set the value.
     */
    public List<String> getRole() {
        if (role == null) {
            role = new ArrayList<String>();
        }
        return this.role;
    }

    public boolean isSetRole() {
        return ((this.role!= null)&&(!this.role.isEmpty()));
    }

    public void unsetRole() {
        this.role = null;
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
        final GJaxbRelation copy;
        try {
            copy = ((GJaxbRelation) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.role = (this.role == null) ? null : new ArrayList<String>(this.role);
        if (this.property!= null) {
            copy.property = new ArrayList<GJaxbMetaModelPropertyType>();
            for (GJaxbMetaModelPropertyType item: this.property) {
                copy.property.add((item == null) ? null : ((GJaxbMetaModelPropertyType) item.clone()));
            }
        }
        return copy;
    }

}
