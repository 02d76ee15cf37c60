package fr.belmerix.gind.impedances;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;


/**
 * A modeler on which an impedance may be shown: its name (the category of an effective
 * meta-model), whether it is ticked, and the roles of the nodes on which it is never shown.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "visibleOnModeler", propOrder = {
    "name",
    "selected",
    "excludeRole"
})
public class GJaxbVisibleOnModeler
    extends AbstractJaxbObject
    implements Cloneable
{

    @XmlElement(required = true)
    protected String name;
    protected boolean selected;
    @XmlElement(name = "exclude_role")
    protected List<String> excludeRole;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        this.selected = value;
    }

    /**
     * Gets the value of the excludeRole property (the live list).
     */
    public List<String> getExcludeRole() {
        if (excludeRole == null) {
            excludeRole = new ArrayList<String>();
        }
        return this.excludeRole;
    }

    public boolean isSetExcludeRole() {
        return ((this.excludeRole!= null)&&(!this.excludeRole.isEmpty()));
    }

    @Override
    public Object clone() {
        final GJaxbVisibleOnModeler copy;
        try {
            copy = ((GJaxbVisibleOnModeler) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.excludeRole != null) {
            copy.excludeRole = new ArrayList<String>(this.excludeRole);
        }
        return copy;
    }

}
