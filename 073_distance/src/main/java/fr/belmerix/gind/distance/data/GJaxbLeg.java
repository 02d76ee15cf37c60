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
    "distanceUnit",
    "duration",
    "durationHumanReadable",
    "durationInTraffic",
    "durationInTrafficHumanReadable",
    "durationUnit",
    "startAddress",
    "startLocation",
    "endAddress",
    "endLocation",
    "step"
})
@XmlRootElement(name = "leg")
public class GJaxbLeg
        extends AbstractJaxbObject {

    // Primitive field: when the element is missing it holds 0.0, which looks the same as a real
    // zero distance.
    protected double distance;
    @XmlElement(required = true)
    protected String distanceHumanReadable;
    // The default lives only in the schema. A leg built in code keeps null here until
    // setDistanceUnit is called.
    @XmlElement(required = true, defaultValue = "METERS")
    @XmlSchemaType(name = "string")
    protected GJaxbDistanceUnit distanceUnit;
    // Primitive like distance, so a missing duration reads as 0.0.
    protected double duration;
    @XmlElement(required = true)
    protected String durationHumanReadable;
    // Primitive as well. RouteHelper.getDuration(GJaxbLeg) returns this value ahead of duration,
    // so a leg with no traffic figure gives 0.0 there.
    protected double durationInTraffic;
    @XmlElement(required = true)
    protected String durationInTrafficHumanReadable;
    // As with distanceUnit, the SECONDS default is not set on objects built in code, so the field
    // stays null until setDurationUnit is called.
    @XmlElement(required = true, defaultValue = "SECONDS")
    @XmlSchemaType(name = "string")
    protected GJaxbDurationUnit durationUnit;
    // required only shapes the generated schema. Unmarshalling without schema validation does not
    // reject a missing element, so these getters can still return null.
    @XmlElement(required = true)
    protected String startAddress;
    @XmlElement(required = true)
    protected StartLocation startLocation;
    @XmlElement(required = true)
    protected String endAddress;
    @XmlElement(required = true)
    protected EndLocation endLocation;
    // Sub-steps of this leg, in document order. Null until getStep is first called.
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
     * Gets the value of the distanceUnit property.
     */
    public GJaxbDistanceUnit getDistanceUnit() {
        return distanceUnit;
    }

    /**
     * Sets the value of the distanceUnit property.
     */
    public void setDistanceUnit(GJaxbDistanceUnit value) {
        this.distanceUnit = value;
    }

    /**
     * Returns true if distanceUnit is set.
     */
    public boolean isSetDistanceUnit() {
        return (this.distanceUnit != null);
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
     * Gets the value of the durationInTraffic property.
     */
    public double getDurationInTraffic() {
        return durationInTraffic;
    }

    /**
     * Sets the value of the durationInTraffic property.
     */
    public void setDurationInTraffic(double value) {
        this.durationInTraffic = value;
    }

    /**
     * Returns true if durationInTraffic is set.
     */
    public boolean isSetDurationInTraffic() {
        // Always true, which is why RouteHelper.getDuration(GJaxbLeg) never reaches its duration
        // or null branches.
        return true;
    }

    /**
     * Gets the value of the durationInTrafficHumanReadable property.
     */
    public String getDurationInTrafficHumanReadable() {
        return durationInTrafficHumanReadable;
    }

    /**
     * Sets the value of the durationInTrafficHumanReadable property.
     */
    public void setDurationInTrafficHumanReadable(String value) {
        this.durationInTrafficHumanReadable = value;
    }

    /**
     * Returns true if durationInTrafficHumanReadable is set.
     */
    public boolean isSetDurationInTrafficHumanReadable() {
        return (this.durationInTrafficHumanReadable != null);
    }

    /**
     * Gets the value of the durationUnit property.
     */
    public GJaxbDurationUnit getDurationUnit() {
        return durationUnit;
    }

    /**
     * Sets the value of the durationUnit property.
     */
    public void setDurationUnit(GJaxbDurationUnit value) {
        this.durationUnit = value;
    }

    /**
     * Returns true if durationUnit is set.
     */
    public boolean isSetDurationUnit() {
        return (this.durationUnit != null);
    }

    /**
     * Gets the value of the startAddress property.
     */
    public String getStartAddress() {
        return startAddress;
    }

    /**
     * Sets the value of the startAddress property.
     */
    public void setStartAddress(String value) {
        this.startAddress = value;
    }

    /**
     * Returns true if startAddress is set.
     */
    public boolean isSetStartAddress() {
        return (this.startAddress != null);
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
     * Gets the value of the endAddress property.
     */
    public String getEndAddress() {
        return endAddress;
    }

    /**
     * Sets the value of the endAddress property.
     */
    public void setEndAddress(String value) {
        this.endAddress = value;
    }

    /**
     * Returns true if endAddress is set.
     */
    public boolean isSetEndAddress() {
        return (this.endAddress != null);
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
     * {@link fr.belmerix.gind.distance.data.GJaxbStep }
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
        // An allocated but empty list counts as not set.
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

        // point is bound in the genericModel namespace, not the namespace of leg. An unqualified
        // point element will not bind, and the field stays null.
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
