package fr.belmerix.gind.distance.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "distance",
    "distanceHumanReadable",
    "duration",
    "durationHumanReadable",
    "startLocation",
    "endLocation",
    "htmlInstructions",
    "maneuver",
    "travelMode",
    "polyline",
    "step"
})
@XmlRootElement(name = "step")
public class GJaxbStep
        extends AbstractJaxbObject {

    // Primitive field: a missing distance element leaves 0.0, which looks the same as a real zero.
    protected double distance;
    @XmlElement(required = true)
    protected String distanceHumanReadable;
    // Primitive like distance, so a missing duration reads as 0.0.
    protected double duration;
    @XmlElement(required = true)
    protected String durationHumanReadable;
    // required only shapes the schema. Unmarshalled steps can still hold null for this and the
    // other required elements below.
    @XmlElement(required = true)
    protected StartLocation startLocation;
    @XmlElement(required = true)
    protected EndLocation endLocation;
    // Holds the instruction text exactly as given. JAXB escapes any markup characters in it when
    // marshalling.
    @XmlElement(required = true)
    protected String htmlInstructions;
    @XmlElement(required = true)
    protected String maneuver;
    // GJaxbTravelMode has only DRIVING, so this field holds either DRIVING or null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbTravelMode travelMode;
    @XmlElement(required = true)
    protected Polyline polyline;
    // A step holds its own list of steps, so steps form a tree of any depth. Code that walks every
    // step must recurse into each sub-list.
    protected List<GJaxbStep> step;

    /**
     * Gets the value of the distance property.
     */
    public double getDistance() {
        return distance;
    }

    /**
     * Sets the value of the distance property.
     */
    public void setDistance(double value) {
        this.distance = value;
    }

    /**
     * Returns true if distance is set.
     */
    public boolean isSetDistance() {
        // A primitive always holds a value, so this cannot report a missing distance.
        return true;
    }

    /**
     * Gets the value of the distanceHumanReadable property.
     */
    public String getDistanceHumanReadable() {
        return distanceHumanReadable;
    }

    /**
     * Sets the value of the distanceHumanReadable property.
     */
    public void setDistanceHumanReadable(String value) {
        this.distanceHumanReadable = value;
    }

    /**
     * Returns true if distanceHumanReadable is set.
     */
    public boolean isSetDistanceHumanReadable() {
        return (this.distanceHumanReadable != null);
    }

    /**
     * Gets the value of the duration property.
     */
    public double getDuration() {
        return duration;
    }

    /**
     * Sets the value of the duration property.
     */
    public void setDuration(double value) {
        this.duration = value;
    }

    /**
     * Returns true if duration is set.
     */
    public boolean isSetDuration() {
        // Always true for the same primitive reason, so it cannot tell a missing duration from
        // 0.0.
        return true;
    }

    /**
     * Gets the value of the durationHumanReadable property.
     */
    public String getDurationHumanReadable() {
        return durationHumanReadable;
    }

    /**
     * Sets the value of the durationHumanReadable property.
     */
    public void setDurationHumanReadable(String value) {
        this.durationHumanReadable = value;
    }

    /**
     * Returns true if durationHumanReadable is set.
     */
    public boolean isSetDurationHumanReadable() {
        return (this.durationHumanReadable != null);
    }

    /**
     * Gets the value of the startLocation property.
     */
    public StartLocation getStartLocation() {
        return startLocation;
    }

    /**
     * Sets the value of the startLocation property.
     */
    public void setStartLocation(StartLocation value) {
        this.startLocation = value;
    }

    /**
     * Returns true if startLocation is set.
     */
    public boolean isSetStartLocation() {
        return (this.startLocation != null);
    }

    /**
     * Gets the value of the endLocation property.
     */
    public EndLocation getEndLocation() {
        return endLocation;
    }

    /**
     * Sets the value of the endLocation property.
     */
    public void setEndLocation(EndLocation value) {
        this.endLocation = value;
    }

    /**
     * Returns true if endLocation is set.
     */
    public boolean isSetEndLocation() {
        return (this.endLocation != null);
    }

    /**
     * Gets the value of the htmlInstructions property.
     */
    public String getHtmlInstructions() {
        return htmlInstructions;
    }

    /**
     * Sets the value of the htmlInstructions property.
     */
    public void setHtmlInstructions(String value) {
        this.htmlInstructions = value;
    }

    /**
     * Returns true if htmlInstructions is set.
     */
    public boolean isSetHtmlInstructions() {
        return (this.htmlInstructions != null);
    }

    /**
     * Gets the value of the maneuver property.
     */
    public String getManeuver() {
        return maneuver;
    }

    /**
     * Sets the value of the maneuver property.
     */
    public void setManeuver(String value) {
        this.maneuver = value;
    }

    /**
     * Returns true if maneuver is set.
     */
    public boolean isSetManeuver() {
        return (this.maneuver != null);
    }

    /**
     * Gets the value of the travelMode property.
     */
    public GJaxbTravelMode getTravelMode() {
        return travelMode;
    }

    /**
     * Sets the value of the travelMode property.
     */
    public void setTravelMode(GJaxbTravelMode value) {
        this.travelMode = value;
    }

    /**
     * Returns true if travelMode is set.
     */
    public boolean isSetTravelMode() {
        return (this.travelMode != null);
    }

    /**
     * Gets the value of the polyline property.
     */
    public Polyline getPolyline() {
        return polyline;
    }

    /**
     * Sets the value of the polyline property.
     */
    public void setPolyline(Polyline value) {
        this.polyline = value;
    }

    /**
     * Returns true if polyline is set.
     */
    public boolean isSetPolyline() {
        return (this.polyline != null);
    }

    /**
     * Gets the value of the step property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the step property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStep().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbStep }
     */
    public List<GJaxbStep> getStep() {
        // getStep never returns null, but it allocates an empty list on first read.
        if (step == null) {
            step = new ArrayList<GJaxbStep>();
        }
        return this.step;
    }

    /**
     * Returns true if step is set.
     */
    public boolean isSetStep() {
        // An allocated but empty list counts as not set. A leaf step reports false.
        return ((this.step != null) && (!this.step.isEmpty()));
    }

    /**
     * Unsets the step property.
     */
    public void unsetStep() {
        // Lists already returned by getStep are detached. The next call creates a fresh empty
        // list.
        this.step = null;
    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "point"
    })
    public static class EndLocation
            extends AbstractJaxbObject {

        // point is bound in the genericModel namespace. An unqualified point element will not
        // bind, and the field stays null.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
        protected GJaxbPointType point;

        /**
         * Gets the value of the point property.
         */
        public GJaxbPointType getPoint() {
            return point;
        }

        /**
         * Sets the value of the point property.
         */
        public void setPoint(GJaxbPointType value) {
            this.point = value;
        }

        /**
         * Returns true if point is set.
         */
        public boolean isSetPoint() {
            return (this.point != null);
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "point"
    })
    public static class Polyline
            extends AbstractJaxbObject {

        // Points are optional and bound in the genericModel namespace. List order is the order
        // along the step's polyline.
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


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "point"
    })
    public static class StartLocation
            extends AbstractJaxbObject {

        // Same namespace rule as EndLocation.point: the element must be qualified with the
        // genericModel namespace to bind.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
        protected GJaxbPointType point;

        /**
         * Gets the value of the point property.
         */
        public GJaxbPointType getPoint() {
            return point;
        }

        /**
         * Sets the value of the point property.
         */
        public void setPoint(GJaxbPointType value) {
            this.point = value;
        }

        /**
         * Returns true if point is set.
         */
        public boolean isSetPoint() {
            return (this.point != null);
        }

    }

}
