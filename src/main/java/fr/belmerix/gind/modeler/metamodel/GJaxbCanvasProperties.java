package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "backgroundColor"
})
@XmlRootElement(name = "canvasProperties")
public class GJaxbCanvasProperties
    extends AbstractJaxbObject
    implements Cloneable
{

    protected String backgroundColor;

    /**
     * Gets the value of the backgroundColor property.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Sets the value of the backgroundColor property.
     */
    public void setBackgroundColor(String value) {
        this.backgroundColor = value;
    }

    public boolean isSetBackgroundColor() {
        return (this.backgroundColor!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbCanvasProperties copy;
        try {
            copy = ((GJaxbCanvasProperties) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

}
