/*
 * Root element positionEvent: a Maple event whose added child, written after the inherited event
 * fields, carries the position. The empty type name makes the type anonymous, defined only by this
 * root element.
 */
package fr.belmerix.gind.maple;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A tag moved.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "positionAttributes" })
@XmlRootElement(name = "positionEvent")
public class GJaxbPositionEvent extends GJaxbMapleEvent {

    // Null until set or unmarshalled. isSetPositionAttributes tells whether the element was
    // present.
    protected GJaxbPositionAttributes positionAttributes;

    public GJaxbPositionAttributes getPositionAttributes() {
        return positionAttributes;
    }

    public void setPositionAttributes(GJaxbPositionAttributes value) {
        this.positionAttributes = value;
    }

    public boolean isSetPositionAttributes() {
        return (this.positionAttributes != null);
    }
}
