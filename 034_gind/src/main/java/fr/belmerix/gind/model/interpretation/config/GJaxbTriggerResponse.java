package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * <p>
 * The following fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence maxOccurs="unbounded">
 *         &lt;element name="module">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="inputsView">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence maxOccurs="unbounded">
 *                             &lt;element ref="{http://www.gind.belmerix.fr/modeler/metaModel}property"/>
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "module"
})
@XmlRootElement(name = "triggerResponse")
public class GJaxbTriggerResponse extends AbstractJaxbObject {

    // With no @XmlElement, the element name defaults to the field name "module". A null list and
    // an empty list both marshal to no module elements.
    protected List<Module> module;

    /**
     * Gets the value of the module property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the module property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getModule().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Module }
     */
    public List<Module> getModule() {
        // The list is created on first read, so getModule never returns null. Reading it leaves
        // isSetModule false until an item is added.
        if (module == null) {
            module = new ArrayList<>();
        }
        return this.module;
    }

    /**
     * Returns true if property is set.
     *
     */
    public boolean isSetModule() {
        // Unlike the string properties, an empty list counts as unset here.
        return ((this.module != null) && (!this.module.isEmpty()));
    }

    /**
     * Unsets the module property.
     */
    public void unsetModule() {
        // Lists obtained from earlier getModule calls keep their items but are no longer attached
        // to this object. The next getModule starts a new empty list.
        this.module = null;
    }


    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * <p>
     * The following fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="inputsView">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence maxOccurs="unbounded">
     *                   &lt;element ref="{http://www.gind.belmerix.fr/modeler/metaModel}property"/>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "name",
            "inputsView"
    })
    public static class Module extends AbstractJaxbObject {

        // Module has no root element, so it is only marshalled inside a triggerResponse, with name
        // before inputsView.
        @XmlElement(required = true)
        protected String name;
        // Holds a null reference until set. A Module whose inputsView was never set marshals
        // without that element.
        @XmlElement(required = true)
        protected InputsView inputsView;

        /**
         * Gets the value of the name property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Returns true if property is set.
         *
         */
        public boolean isSetName() {
            return (this.name != null);
        }

        /**
         * Gets the value of the inputsView property.
         *
         * @return possible object is
         * {@link InputsView }
         */
        public InputsView getInputsView() {
            return inputsView;
        }

        /**
         * Sets the value of the inputsView property.
         *
         * @param value allowed object is
         *              {@link InputsView }
         */
        public void setInputsView(InputsView value) {
            this.inputsView = value;
        }

        /**
         * Returns true if property is set.
         *
         */
        public boolean isSetInputsView() {
            return (this.inputsView != null);
        }


        /**
         * <p>
         * Java class for anonymous complex type.
         * <p>
         * <p>
         * The following fragment specifies the expected content contained within this class.
         * <p>
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence maxOccurs="unbounded">
         *         &lt;element ref="{http://www.gind.belmerix.fr/modeler/metaModel}property"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "property"
        })
        public static class InputsView extends AbstractJaxbObject {

            // Each item is written as a property element in the metaModel namespace, not in this
            // class's own namespace.
            @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel")
            protected List<GJaxbMetaModelPropertyType> property;

            /**
             * Gets the value of the property property.
             * <p>
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the property property.
             * <p>
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getProperty().add(newItem);
             * </pre>
             * <p>
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link GJaxbMetaModelPropertyType }
             */
            public List<GJaxbMetaModelPropertyType> getProperty() {
                // The list is created lazily, as in getModule, so callers can add to it directly
                // without a null check.
                if (property == null) {
                    property = new ArrayList<GJaxbMetaModelPropertyType>();
                }
                return this.property;
            }

            /**
             * Returns true if property is set.
             *
             */
            public boolean isSetProperty() {
                // An empty property list reports unset, the same as a null one.
                return ((this.property != null) && (!this.property.isEmpty()));
            }

            /**
             * Unsets the property property.
             */
            public void unsetProperty() {
                // Lists already handed out by getProperty are detached here. Later getProperty
                // calls return a fresh empty list.
                this.property = null;
            }

        }

    }

}
