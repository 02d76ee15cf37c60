package fr.belmerix.gind.distance.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;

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
    "leg",
    "summary",
    "overviewPolyline"
})
@XmlRootElement(name = "route")
public class GJaxbRoute
        extends AbstractJaxbObject {

    // Legs in document order. RouteHelper sums their durations and distances, and treats a route
    // with no legs as 0.0 for both.
    protected List<GJaxbLeg> leg;
    // required only shapes the schema. Unmarshalled routes can still carry null here.
    @XmlElement(required = true)
    protected String summary;
    // required only shapes the schema, so overviewPolyline can still be null; check
    // isSetOverviewPolyline before reading points.
    @XmlElement(required = true)
    protected OverviewPolyline overviewPolyline;

    /**
     * Gets the value of the leg property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the leg property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLeg().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link fr.belmerix.gind.distance.data.GJaxbLeg }
     */
    public List<GJaxbLeg> getLeg() {
        // getLeg never returns null, but it allocates an empty list on first read.
        if (leg == null) {
            leg = new ArrayList<GJaxbLeg>();
        }
        return this.leg;
    }

    /**
     * Returns true if leg is set.
     */
    public boolean isSetLeg() {
        // An allocated but empty list counts as not set.
        return ((this.leg != null) && (!this.leg.isEmpty()));
    }

    /**
     * Unsets the leg property.
     */
    public void unsetLeg() {
        // Lists already returned by getLeg are detached. The next call creates a fresh empty list.
        this.leg = null;
    }

    /**
     * Gets the value of the summary property.
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Sets the value of the summary property.
     */
    public void setSummary(String value) {
        this.summary = value;
    }

    /**
     * Returns true if summary is set.
     */
    public boolean isSetSummary() {
        return (this.summary != null);
    }

    /**
     * Gets the value of the overviewPolyline property.
     */
    public OverviewPolyline getOverviewPolyline() {
        return overviewPolyline;
    }

    /**
     * Sets the value of the overviewPolyline property.
     */
    public void setOverviewPolyline(OverviewPolyline value) {
        this.overviewPolyline = value;
    }

    /**
     * Returns true if overviewPolyline is set.
     */
    public boolean isSetOverviewPolyline() {
        return (this.overviewPolyline != null);
    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "point"
    })
    public static class OverviewPolyline
            extends AbstractJaxbObject {

        // Points are optional and bound in the genericModel namespace. List order is the order of
        // points along the polyline.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected List<GJaxbPointType> point;

        /**
         * Gets the value of the point property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the point property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPoint().add(newItem);
         * </pre>
         * <p>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbPointType }
         */
        public List<GJaxbPointType> getPoint() {
            // getPoint never returns null, but it allocates an empty list on first read.
            if (point == null) {
                point = new ArrayList<GJaxbPointType>();
            }
            return this.point;
        }

        /**
         * Returns true if point is set.
         */
        public boolean isSetPoint() {
            // An allocated but empty list counts as not set.
            return ((this.point != null) && (!this.point.isEmpty()));
        }

        /**
         * Unsets the point property.
         */
        public void unsetPoint() {
            // Lists already returned by getPoint are detached. The next call creates a fresh empty
            // list.
            this.point = null;
        }

    }

}
