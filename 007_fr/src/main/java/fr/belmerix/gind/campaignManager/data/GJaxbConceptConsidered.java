package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Root element "conceptConsidered": one mandatory QName type, then any number of role strings and
 * property entries, written in that order.
 */
@XmlRootElement(name = "conceptConsidered")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "type",
    "role",
    "property"
})
public class GJaxbConceptConsidered
    extends AbstractJaxbObject
{

    // The QName is written with its namespace prefix bound on output; a null value is still
    // accepted by the setter.
    @XmlElement(required = true)
    protected QName type;
    // Both lists are created lazily. A null list and an empty list mean the same thing to isSet,
    // and neither produces any elements.
    protected List<String> role;
    protected List<GJaxbConceptConsidered.Property> property;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setType(QName value) {
        this.type = value;
    }

    /**
     * Indique si la propriété type est définie.
     * 
     */
    public boolean isSetType() {
        return (this.type!= null);
    }

    /**
     * Gets the value of the role property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML Binding object.
     * This is why there is not a <CODE>set</CODE> method for the role property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRole().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getRole() {
        // The getter never returns null. It hands out the live list, so callers add or remove
        // items through it.
        if (role == null) {
            role = new ArrayList<String>();
        }
        return this.role;
    }

    /**
     * Indique si la propriété role est définie.
     * 
     */
    public boolean isSetRole() {
        // An empty list counts as unset, so a getRole() call with nothing added leaves isSetRole
        // false.
        return ((this.role!= null)&&(!this.role.isEmpty()));
    }

    /**
     * Réinitialise la propriété role.
     * 
     */
    public void unsetRole() {
        // After unsetting, previously returned role lists are no longer attached to this object.
        // The next getRole() starts a fresh empty list.
        this.role = null;
    }

    /**
     * Gets the value of the property property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jakarta XML Binding object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbConceptConsidered.Property }
     * 
     * 
     */
    public List<GJaxbConceptConsidered.Property> getProperty() {
        if (property == null) {
            property = new ArrayList<GJaxbConceptConsidered.Property>();
        }
        return this.property;
    }

    /**
     * Indique si la propriété property est définie.
     * 
     */
    public boolean isSetProperty() {
        // Same rule as roles: an empty property list reports as unset.
        return ((this.property!= null)&&(!this.property.isEmpty()));
    }

    /**
     * Réinitialise la propriété property.
     * 
     */
    public void unsetProperty() {
        this.property = null;
    }


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre xml:space="preserve">
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
     *         &lt;element name="readonly" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
     *         &lt;element name="considered" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "name",
        "readonly",
        "considered"
    })
    public static class Property
        extends AbstractJaxbObject
    {

        // A property's name is mandatory. readonly and considered are primitives that default to
        // false when the element is missing from the input.
        @XmlElement(required = true)
        protected String name;
        // Primitive booleans are always written out, as "false" if never set, so absence cannot be
        // told apart from false.
        protected boolean readonly;
        protected boolean considered;

        /**
         * Gets the value of the name property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Indique si la propriété name est définie.
         * 
         */
        public boolean isSetName() {
            return (this.name!= null);
        }

        /**
         * Gets the value of the readonly property.
         * 
         */
        public boolean isReadonly() {
            return readonly;
        }

        /**
         * Sets the value of the readonly property.
         * 
         */
        public void setReadonly(boolean value) {
            this.readonly = value;
        }

        /**
         * Indique si la propriété readonly est définie.
         * 
         */
        public boolean isSetReadonly() {
            // Returns true unconditionally because a primitive field has no unset state;
            // isSetConsidered follows the same rule.
            return true;
        }

        /**
         * Gets the value of the considered property.
         * 
         */
        public boolean isConsidered() {
            return considered;
        }

        /**
         * Sets the value of the considered property.
         * 
         */
        public void setConsidered(boolean value) {
            this.considered = value;
        }

        /**
         * Indique si la propriété considered est définie.
         * 
         */
        public boolean isSetConsidered() {
            return true;
        }

    }

}
