package fr.belmerix.gind.distance.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "localizationStart",
    "localizationEnd",
    "route"
})
@XmlRootElement(name = "pair")
public class GJaxbPair
        extends AbstractJaxbObject {

    // Start and end each wrap one GJaxbLocalization. Because required is enforced only by the
    // schema, both getters can return null on unmarshalled input.
    @XmlElement(required = true)
    protected LocalizationStart localizationStart;
    @XmlElement(required = true)
    protected LocalizationEnd localizationEnd;
    // Routes for this start/end pair, in document order. RouteHelper.getRouteWithMinDuration walks
    // this list. Null until getRoute is first called.
    protected List<GJaxbRoute> route;

    /**
     * Gets the value of the localizationStart property.
     */
    public LocalizationStart getLocalizationStart() {
        return localizationStart;
    }

    /**
     * Sets the value of the localizationStart property.
     */
    public void setLocalizationStart(LocalizationStart value) {
        this.localizationStart = value;
    }

    /**
     * Returns true if localizationStart is set.
     */
    public boolean isSetLocalizationStart() {
        return (this.localizationStart != null);
    }

    /**
     * Gets the value of the localizationEnd property.
     */
    public LocalizationEnd getLocalizationEnd() {
        return localizationEnd;
    }

    /**
     * Sets the value of the localizationEnd property.
     */
    public void setLocalizationEnd(LocalizationEnd value) {
        this.localizationEnd = value;
    }

    /**
     * Returns true if localizationEnd is set.
     */
    public boolean isSetLocalizationEnd() {
        return (this.localizationEnd != null);
    }

    /**
     * Gets the value of the route property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the route property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRoute().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link fr.belmerix.gind.distance.data.GJaxbRoute }
     */
    public List<GJaxbRoute> getRoute() {
        // getRoute never returns null, but it allocates an empty list on first read of an unset
        // pair.
        if (route == null) {
            route = new ArrayList<GJaxbRoute>();
        }
        return this.route;
    }

    /**
     * Returns true if route is set.
     */
    public boolean isSetRoute() {
        // An allocated but empty list counts as not set.
        return ((this.route != null) && (!this.route.isEmpty()));
    }

    /**
     * Unsets the route property.
     */
    public void unsetRoute() {
        // Lists already returned by getRoute are detached. The next call starts a new empty list.
        this.route = null;
    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "localization"
    })
    public static class LocalizationEnd
            extends AbstractJaxbObject {

        // The wrapper adds one element level, so the XML path is
        // localizationEnd/localization/point.
        @XmlElement(required = true)
        protected GJaxbLocalization localization;

        /**
         * Gets the value of the localization property.
         */
        public GJaxbLocalization getLocalization() {
            return localization;
        }

        /**
         * Sets the value of the localization property.
         */
        public void setLocalization(GJaxbLocalization value) {
            this.localization = value;
        }

        /**
         * Returns true if localization is set.
         */
        public boolean isSetLocalization() {
            // A null check only; it says nothing about whether the wrapped localization has a
            // point or an id.
            return (this.localization != null);
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "localization"
    })
    public static class LocalizationStart
            extends AbstractJaxbObject {

        // Mirrors LocalizationEnd, so the XML path is localizationStart/localization/point.
        @XmlElement(required = true)
        protected GJaxbLocalization localization;

        /**
         * Gets the value of the localization property.
         */
        public GJaxbLocalization getLocalization() {
            return localization;
        }

        /**
         * Sets the value of the localization property.
         */
        public void setLocalization(GJaxbLocalization value) {
            this.localization = value;
        }

        /**
         * Returns true if localization is set.
         */
        public boolean isSetLocalization() {
            return (this.localization != null);
        }

    }

}
