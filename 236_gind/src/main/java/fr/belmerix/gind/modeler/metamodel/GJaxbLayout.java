package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Layout class. Defines the layout that can be used for the diagram.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "packageName",
    "icon",
    "description",
    "pivot",
    "zone"
})
@XmlRootElement(name = "layout")
public class GJaxbLayout
    extends AbstractJaxbObject
{

    // name and packageName are required by the schema, while icon and description are optional.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String packageName;
    protected String icon;
    protected String description;
    // Required by the schema, yet the Java list starts null and may stay empty. Fill it through
    // getPivot.
    @XmlElement(required = true)
    protected List<QName> pivot;
    // Optional and repeatable. Each entry ties one layout area to a list of concepts.
    protected List<Zone> zone;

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
     * Determines if at least one name is set.
     * 
     * @return
     *     true if the name is set
     */
    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Gets the value of the packageName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Sets the value of the packageName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPackageName(String value) {
        this.packageName = value;
    }

    /**
     * Determines if at least one packageName is set.
     * 
     * @return
     *     true if the packageName is set
     */
    public boolean isSetPackageName() {
        return (this.packageName!= null);
    }

    /**
     * Gets the value of the icon property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Sets the value of the icon property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIcon(String value) {
        this.icon = value;
    }

    /**
     * Determines if at least one icon is set.
     * 
     * @return
     *     true if the icon is set
     */
    public boolean isSetIcon() {
        return (this.icon!= null);
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Determines if at least one description is set.
     * 
     * @return
     *     true if the description is set
     */
    public boolean isSetDescription() {
        return (this.description!= null);
    }

    /**
     * Gets the value of the pivot property.
     * Objects of the following type(s) are allowed in the list
     * {@link QName }
     * 
     * 
     */
    public List<QName> getPivot() {
        // Never returns null. The first call creates the list, which callers fill in place.
        if (pivot == null) {
            pivot = new ArrayList<QName>();
        }
        return this.pivot;
    }

    /**
     * Determines if at least one pivot is set.
     * 
     * @return
     *     true if the pivot is set
     */
    public boolean isSetPivot() {
        // An empty pivot list counts as unset, even though the schema requires the element.
        return ((this.pivot!= null)&&(!this.pivot.isEmpty()));
    }

    /**
     * This function is dedicated to erase the array after having set its content
     * 
     */
    public void unsetPivot() {
        // Detaches the list. The next getPivot starts a new empty one.
        this.pivot = null;
    }

    /**
     * Gets the value of the zone property.
     * Objects of the following type(s) are allowed in the list
     * {@link Zone }
     * 
     * 
     */
    public List<Zone> getZone() {
        // Created on first read, so this never returns null.
        if (zone == null) {
            zone = new ArrayList<Zone>();
        }
        return this.zone;
    }

    /**
     * Determines if at least one zone is set.
     * 
     * @return
     *     true if the zone is set
     */
    public boolean isSetZone() {
        // An empty list counts as unset.
        return ((this.zone!= null)&&(!this.zone.isEmpty()));
    }

    /**
     * This function is dedicated to erase the array after having set its content
     * 
     */
    public void unsetZone() {
        // Detaches the list. Later reads start a new empty one.
        this.zone = null;
    }


    /**
     * Zone class. Binds a zone (UI area) and concepts that will appear
     * into it.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "area",
        "concept"
    })
    public static class Zone
        extends AbstractJaxbObject
    {

        // Declared as xs:string in the schema, with the text being the area constant name.
        @XmlElement(required = true)
        @XmlSchemaType(name = "string")
        protected GJaxbLayoutAreaType area;
        // Required by the schema, but the list starts null until getConcept is called.
        @XmlElement(required = true)
        protected List<QName> concept;

        /**
         * Gets the value of the area property.
         * 
         * @return
         *     possible object is
         *     {@link GJaxbLayoutAreaType }
         *     
         */
        public GJaxbLayoutAreaType getArea() {
            return area;
        }

        /**
         * Sets the value of the area property.
         * 
         * @param value
         *     allowed object is
         *     {@link GJaxbLayoutAreaType }
         *     
         */
        public void setArea(GJaxbLayoutAreaType value) {
            this.area = value;
        }

        /**
         * Determines if at least one area is set.
         * 
         * @return
         *     true if the area is set
         */
        public boolean isSetArea() {
            return (this.area!= null);
        }

        /**
         * Gets the value of the concept property.
         * Objects of the following type(s) are allowed in the list
         * {@link QName }
         * 
         * 
         */
        public List<QName> getConcept() {
            // Never returns null. Callers add concept QNames to the returned live list.
            if (concept == null) {
                concept = new ArrayList<QName>();
            }
            return this.concept;
        }

        /**
         * Determines if at least one concept is set.
         * 
         * @return
         *     true if the concept is set
         */
        public boolean isSetConcept() {
            // An empty list counts as unset.
            return ((this.concept!= null)&&(!this.concept.isEmpty()));
        }

        /**
         * This function is dedicated to erase the array after having set its content
         * 
         */
        public void unsetConcept() {
            this.concept = null;
        }

    }

}
