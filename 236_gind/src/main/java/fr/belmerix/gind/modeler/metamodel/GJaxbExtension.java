package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension class. Contains all the information related to an extension.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "pictureUrl",
    "description",
    "privilegedDomain"
})
@XmlRootElement(name = "extension")
public class GJaxbExtension
    extends AbstractJaxbObject
{

    // name, pictureUrl and description are required by the schema, but the setters still accept
    // null.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String pictureUrl;
    @XmlElement(required = true)
    protected String description;
    // Optional and repeatable. There is no setter, so populate it through the list from
    // getPrivilegedDomain.
    protected List<String> privilegedDomain;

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
        // Checks only for null, so an empty name counts as set.
        return (this.name!= null);
    }

    /**
     * Gets the value of the pictureUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Sets the value of the pictureUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPictureUrl(String value) {
        this.pictureUrl = value;
    }

    /**
     * Determines if at least one pictureUrl is set.
     * 
     * @return
     *     true if the pictureUrl is set
     */
    public boolean isSetPictureUrl() {
        return (this.pictureUrl!= null);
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
     * Gets the value of the privilegedDomain property.
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getPrivilegedDomain() {
        // Never returns null. The first call creates an empty list, and it stays attached to this
        // object.
        if (privilegedDomain == null) {
            privilegedDomain = new ArrayList<String>();
        }
        return this.privilegedDomain;
    }

    /**
     * Determines if at least one privilegedDomain is set.
     * 
     * @return
     *     true if the privilegedDomain is set
     */
    public boolean isSetPrivilegedDomain() {
        // An empty list counts as unset, the same as null.
        return ((this.privilegedDomain!= null)&&(!this.privilegedDomain.isEmpty()));
    }

    /**
     * This function is dedicated to erase the array after having set its content
     * 
     */
    public void unsetPrivilegedDomain() {
        // Detaches the list. References obtained earlier keep their contents, but later reads
        // start empty.
        this.privilegedDomain = null;
    }

}
