/*
 * Holds arbitrary XML elements as a list and copies itself with a fresh list. Lax binding means
 * elements whose type the JAXB context knows become typed objects, and the others stay DOM
 * elements.
 */
package fr.belmerix.gind.impedances;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;


/**
 * Extra form properties of an impedance: meta-model property elements
 * (metaModel:property, read back as JAXBElement of GJaxbMetaModelPropertyType).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "any"
})
public class GJaxbAdditionalMetaProperties
    extends AbstractJaxbObject
    implements Cloneable
{

    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the any property (the live list).
     */
    public List<Object> getAny() {
        // Lazy creation: the list exists only after the first getAny call, and callers change it
        // in place.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    public boolean isSetAny() {
        return ((this.any!= null)&&(!this.any.isEmpty()));
    }

    @Override
    public Object clone() {
        final GJaxbAdditionalMetaProperties copy;
        try {
            copy = ((GJaxbAdditionalMetaProperties) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        // Shallow copy: the clone gets its own list, but the elements inside are shared with the
        // original, so changing an element affects both.
        if (this.any != null) {
            copy.any = new ArrayList<Object>(this.any);
        }
        return copy;
    }

}
