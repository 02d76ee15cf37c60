package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "type",
    "value",
    "bigValue",
    "model",
    "view"
})
@XmlRootElement(name = "property")
public class GJaxbProperty
    extends AbstractJaxbObject
    implements Cloneable
{

    protected String name;
    protected String type;
    protected String value;
    @XmlElementRef(name = "bigValue", namespace = "http://www.gind.belmerix.fr/modeler/genericModel", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bigValue;
    protected Model model;
    protected View view;

    /**
     * Gets the value of the name property.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Gets the value of the type property.
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     */
    public void setType(String value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type!= null);
    }

    /**
     * Gets the value of the value property.
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value!= null);
    }

    /**
     * Gets the value of the bigValue property.
     */
    public JAXBElement<String> getBigValue() {
        return bigValue;
    }

    /**
     * Sets the value of the bigValue property.
     */
    public void setBigValue(JAXBElement<String> value) {
        this.bigValue = value;
    }

    public boolean isSetBigValue() {
        return (this.bigValue!= null);
    }

    /**
     * Gets the value of the model property.
     */
    public Model getModel() {
        return model;
    }

    /**
     * Sets the value of the model property.
     */
    public void setModel(Model value) {
        this.model = value;
    }

    public boolean isSetModel() {
        return (this.model!= null);
    }

    /**
     * Gets the value of the view property.
     */
    public View getView() {
        return view;
    }

    /**
     * Sets the value of the view property.
     */
    public void setView(View value) {
        this.view = value;
    }

    public boolean isSetView() {
        return (this.view!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbProperty copy;
        try {
            copy = ((GJaxbProperty) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.model = (this.model == null) ? null : ((Model) this.model.clone());
        copy.view = (this.view == null) ? null : ((View) this.view.clone());
        return copy;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "type"
    })
    public static class Model
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected String type;

        /**
         * Gets the value of the type property.
         */
        public String getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         */
        public void setType(String value) {
            this.type = value;
        }

        public boolean isSetType() {
            return (this.type!= null);
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final Model copy;
            try {
                copy = ((Model) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            return copy;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "url"
    })
    public static class View
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected String url;

        /**
         * Gets the value of the url property.
         */
        public String getUrl() {
            return url;
        }

        /**
         * Sets the value of the url property.
         */
        public void setUrl(String value) {
            this.url = value;
        }

        public boolean isSetUrl() {
            return (this.url!= null);
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final View copy;
            try {
                copy = ((View) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            return copy;
        }

    }

}
