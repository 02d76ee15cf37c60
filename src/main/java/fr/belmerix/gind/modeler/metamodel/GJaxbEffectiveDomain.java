package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "globalEffectiveMetaModel"
})
@XmlRootElement(name = "effectiveDomain")
public class GJaxbEffectiveDomain
    extends AbstractJaxbObject
    implements Cloneable
{

    protected QName name;
    protected GlobalEffectiveMetaModel globalEffectiveMetaModel;

    /**
     * Gets the value of the name property.
     */
    public QName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(QName value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Gets the value of the globalEffectiveMetaModel property.
     */
    public GlobalEffectiveMetaModel getGlobalEffectiveMetaModel() {
        return globalEffectiveMetaModel;
    }

    /**
     * Sets the value of the globalEffectiveMetaModel property.
     */
    public void setGlobalEffectiveMetaModel(GlobalEffectiveMetaModel value) {
        this.globalEffectiveMetaModel = value;
    }

    public boolean isSetGlobalEffectiveMetaModel() {
        return (this.globalEffectiveMetaModel!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbEffectiveDomain copy;
        try {
            copy = ((GJaxbEffectiveDomain) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.globalEffectiveMetaModel = (this.globalEffectiveMetaModel == null) ? null : ((GlobalEffectiveMetaModel) this.globalEffectiveMetaModel.clone());
        return copy;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "effectiveMetaModel"
    })
    public static class GlobalEffectiveMetaModel
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected GJaxbEffectiveMetaModel effectiveMetaModel;

        /**
         * Gets the value of the effectiveMetaModel property.
         */
        public GJaxbEffectiveMetaModel getEffectiveMetaModel() {
            return effectiveMetaModel;
        }

        /**
         * Sets the value of the effectiveMetaModel property.
         */
        public void setEffectiveMetaModel(GJaxbEffectiveMetaModel value) {
            this.effectiveMetaModel = value;
        }

        public boolean isSetEffectiveMetaModel() {
            return (this.effectiveMetaModel!= null);
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final GlobalEffectiveMetaModel copy;
            try {
                copy = ((GlobalEffectiveMetaModel) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            copy.effectiveMetaModel = (this.effectiveMetaModel == null) ? null : ((GJaxbEffectiveMetaModel) this.effectiveMetaModel.clone());
            return copy;
        }

    }

}
