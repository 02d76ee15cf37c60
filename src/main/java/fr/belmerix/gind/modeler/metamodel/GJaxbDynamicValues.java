package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "buttonName",
    "action"
})
public class GJaxbDynamicValues
    extends AbstractJaxbObject
    implements Cloneable
{

    protected String buttonName;
    protected String action;

    /**
     * Gets the value of the buttonName property.
     */
    public String getButtonName() {
        return buttonName;
    }

    /**
     * Sets the value of the buttonName property.
     */
    public void setButtonName(String value) {
        this.buttonName = value;
    }

    public boolean isSetButtonName() {
        return (this.buttonName!= null);
    }

    /**
     * Gets the value of the action property.
     */
    public String getAction() {
        return action;
    }

    /**
     * Sets the value of the action property.
     */
    public void setAction(String value) {
        this.action = value;
    }

    public boolean isSetAction() {
        return (this.action!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbDynamicValues copy;
        try {
            copy = ((GJaxbDynamicValues) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

}
