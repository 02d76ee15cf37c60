/*
 * Pairs a required role name with an optional visibleIf condition; both are plain strings, so the
 * condition is not parsed or checked here.
 */
package fr.belmerix.gind.impedances;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;


/**
 * A node role an impedance applies to, with the condition (visibleIf) under which its form
 * property is shown on nodes of that role.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "concernedRole", propOrder = {
    "name",
    "visibleIf"
})
public class GJaxbConcernedRole
    extends AbstractJaxbObject
    implements Cloneable
{

    @XmlElement(required = true)
    protected String name;
    // Optional: when unset it stays null and isSetVisibleIf returns false.
    protected String visibleIf;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public String getVisibleIf() {
        return visibleIf;
    }

    public void setVisibleIf(String value) {
        this.visibleIf = value;
    }

    public boolean isSetVisibleIf() {
        return (this.visibleIf!= null);
    }

    // Both fields are immutable strings, so the shallow copy from Object.clone already gives an
    // independent object; the class implements Cloneable, so the checked exception cannot arise
    // and is only rethrown unchecked.
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

}
