package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "magnet"
})
public class GJaxbMagnets
    extends AbstractJaxbObject
    implements Cloneable
{

    protected List<String> magnet;

    /**
     * Gets the value of the magnet property.
     * The live list is returned: add to it to set the value.
     */
    public List<String> getMagnet() {
        if (magnet == null) {
            magnet = new ArrayList<String>();
        }
        return this.magnet;
    }

    public boolean isSetMagnet() {
        return ((this.magnet!= null)&&(!this.magnet.isEmpty()));
    }

    public void unsetMagnet() {
        this.magnet = null;
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbMagnets copy;
        try {
            copy = ((GJaxbMagnets) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.magnet = (this.magnet == null) ? null : new ArrayList<String>(this.magnet);
        return copy;
    }

}
