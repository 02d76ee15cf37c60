package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ref",
    "redefine"
})
public class GJaxbImportedNode
    extends AbstractJaxbObject
    implements Cloneable
{

    protected QName ref;
    protected GJaxbNode redefine;

    /**
     * Gets the value of the ref property.
     */
    public QName getRef() {
        return ref;
    }

    /**
     * Sets the value of the ref property.
     */
    public void setRef(QName value) {
        this.ref = value;
    }

    public boolean isSetRef() {
        return (this.ref!= null);
    }

    /**
     * Gets the value of the redefine property.
     */
    public GJaxbNode getRedefine() {
        return redefine;
    }

    /**
     * Sets the value of the redefine property.
     */
    public void setRedefine(GJaxbNode value) {
        this.redefine = value;
    }

    public boolean isSetRedefine() {
        return (this.redefine!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbImportedNode copy;
        try {
            copy = ((GJaxbImportedNode) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.redefine = (this.redefine == null) ? null : ((GJaxbNode) this.redefine.clone());
        return copy;
    }

}
