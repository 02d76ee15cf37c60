package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "getService". Its children are written in the order authInfo, id, then filter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authInfo",
    "id",
    "filter"
})
@XmlRootElement(name = "getService")
public class GJaxbGetService
    extends AbstractJaxbObject
{

    // Only authInfo is qualified explicitly. The id and filter elements take the package default
    // namespace.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/gov/service_gov/", required = true)
    protected String authInfo;
    @XmlElement(required = true)
    protected String id;
    // Not marked required, so filter is optional and a null value leaves the element out.
    protected Filter filter;

    /**
     * Gets the value of the authInfo property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Sets the value of the authInfo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // An empty authInfo string still counts as set.
    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    // This checks for null only, so an empty id counts as set.
    public boolean isSetId() {
        return (this.id != null);
    }

    /**
     * Gets the value of the filter property.
     *
     * @return possible object is
     *         {@link Filter }
     */
    public Filter getFilter() {
        return filter;
    }

    /**
     * Sets the value of the filter property.
     *
     * @param value allowed object is
     *              {@link Filter }
     */
    public void setFilter(Filter value) {
        this.filter = value;
    }

    public boolean isSetFilter() {
        return (this.filter != null);
    }


    /**
     * <p>
     * Classe Java pour anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "field"
    })
    public static class Filter
            extends AbstractJaxbObject {

        // Each entry becomes a repeated "field" element. Filter has no root element, so it only
        // appears nested inside getService.
        protected List<String> field;

        /**
         * Gets the value of the field property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the field property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getField().add(newItem);
         * </pre>
         * <p>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         */
        public List<String> getField() {
            // The list is created lazily so callers can add entries without checking for null.
            if (field == null) {
                field = new ArrayList<String>();
            }
            return this.field;
        }

        // Returns false for an empty list, even after getField has created it.
        public boolean isSetField() {
            return ((this.field != null) && (!this.field.isEmpty()));
        }

        // The next getField returns a fresh empty list. Lists returned earlier are detached from
        // this object.
        public void unsetField() {
            this.field = null;
        }

    }

}
