package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "role",
    "contain",
    "exclude"
})
public class GJaxbContainmentRule
    extends AbstractJaxbObject
    implements Cloneable
{

    protected String role;
    protected List<String> contain;
    protected List<String> exclude;

    /**
     * Gets the value of the role property.
     */
    public String getRole() {
        return role;
    }

    /**
     * Sets the value of the role property.
     */
    public void setRole(String value) {
        this.role = value;
    }

    public boolean isSetRole() {
        return (this.role!= null);
    }

    /**
     * Gets the value of the contain property.
     * The live list is returned: add to it to set the value.
     */
    public List<String> getContain() {
        if (contain == null) {
            contain = new ArrayList<String>();
        }
        return this.contain;
    }

    public boolean isSetContain() {
        return ((this.contain!= null)&&(!this.contain.isEmpty()));
    }

    public void unsetContain() {
        this.contain = null;
    }

    /**
     * Gets the value of the exclude property.
     * The live list is returned: add to it to set the value.
     */
    public List<String> getExclude() {
        if (exclude == null) {
            exclude = new ArrayList<String>();
        }
        return this.exclude;
    }

    public boolean isSetExclude() {
        return ((this.exclude!= null)&&(!this.exclude.isEmpty()));
    }

    public void unsetExclude() {
        this.exclude = null;
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbContainmentRule copy;
        try {
            copy = ((GJaxbContainmentRule) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.contain = (this.contain == null) ? null : new ArrayList<String>(this.contain);
        copy.exclude = (this.exclude == null) ? null : new ArrayList<String>(this.exclude);
        return copy;
    }

}
