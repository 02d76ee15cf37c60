package fr.belmerix.gind.gov.data_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body of getElement: authInfo, id, then an optional filter, in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                                 "authInfo",
                                 "id",
                                 "filter"
})
@XmlRootElement(name = "getElement")
public class GJaxbGetElement
    extends AbstractJaxbObject
{

    // Qualified like the global authInfo element; id and filter are unqualified.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/data-gov/", required = true)
    protected String authInfo;
    @XmlElement(required = true)
    protected String id;
    // Has no required flag, so filter may be absent from the message and then stays null.
    protected GJaxbGetElement.Filter filter;

    /**
     * Gets the value of the authInfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Sets the value of the authInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    /**
     * Gets a value that indicates whether the authInfo property is set.
     * 
     * @return
     *     return true if the property is set.
     */
    public boolean isSetAuthInfo() {
        return (this.authInfo!= null);
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets a value that indicates whether the id property is set.
     * 
     * @return
     *     return true if the property is set.
     */
    public boolean isSetId() {
        return (this.id!= null);
    }

    /**
     * Gets the value of the filter property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbGetElement.Filter }
     *     
     */
    public GJaxbGetElement.Filter getFilter() {
        return filter;
    }

    /**
     * Sets the value of the filter property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbGetElement.Filter }
     *     
     */
    public void setFilter(GJaxbGetElement.Filter value) {
        this.filter = value;
    }

    /**
     * Gets a value that indicates whether the filter property is set.
     * 
     * @return
     *     return true if the property is set.
     */
    public boolean isSetFilter() {
        return (this.filter!= null);
    }


    // Optional list of field strings, each written as its own repeated field element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
                                     "field"
    })
    public static class Filter
        extends AbstractJaxbObject
    {

        protected List<String> field;

        /**
         * Gets the value of the field property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the field property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getField().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getField() {
            // The list is created on first access, so getField never returns null and callers can
            // add to it directly.
            if (field == null) {
                field = new ArrayList<String>();
            }
            return this.field;
        }

        /**
         * Gets a value that indicates whether the field property is set.
         * 
         * @return
         *     return true if the property is set.
         */
        public boolean isSetField() {
            // Null and empty both count as unset, so clearing the list gives the same result here
            // as unsetField.
            return ((this.field!= null)&&(!this.field.isEmpty()));
        }

        /**
         * Unsets the field property.
         */
        public void unsetField() {
            // Drops the list. A list obtained earlier is detached from this object, and the next
            // getField starts a fresh empty one.
            this.field = null;
        }

    }

}
