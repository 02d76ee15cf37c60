/*
 * Binds a pair XML element holding a start and an end localization, a time, a distance and a
 * journey string, marshalled in that order. JAXB reads and writes the fields directly, so the
 * getters and setters serve Java callers only. The start and end each wrap a GJaxbLocalization in
 * their own nested class, which puts the localization one element deeper than localizationStart or
 * localizationEnd. The isSet methods report presence: the object fields by a null check, and the
 * two doubles always as present.
 */
package fr.belmerix.gind.distancetimeMatrix.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * One journey: its start and end, its time, distance and path.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "localizationStart", "localizationEnd", "time", "distance", "journey" })
@XmlRootElement(name = "pair")
public class GJaxbPair extends AbstractJaxbObject {

    // Null until set or unmarshalled; isSetLocalizationStart tests exactly that.
    @XmlElement(required = true)
    protected LocalizationStart localizationStart;
    @XmlElement(required = true)
    protected LocalizationEnd localizationEnd;
    // the travel time, in seconds
    protected double time;
    // the distance, in metres
    protected double distance;
    // the points of the journey, a JSON array of {"lat", "lng"} from the start to the end
    protected String journey;

    public LocalizationStart getLocalizationStart() {
        return localizationStart;
    }

    public void setLocalizationStart(LocalizationStart value) {
        this.localizationStart = value;
    }

    public boolean isSetLocalizationStart() {
        return (this.localizationStart != null);
    }

    public LocalizationEnd getLocalizationEnd() {
        return localizationEnd;
    }

    public void setLocalizationEnd(LocalizationEnd value) {
        this.localizationEnd = value;
    }

    public boolean isSetLocalizationEnd() {
        return (this.localizationEnd != null);
    }

    public double getTime() {
        return time;
    }

    public void setTime(double value) {
        this.time = value;
    }

    // Always true, because a primitive double cannot be absent: a pair never given a time reads 0
    // and still counts as set.
    public boolean isSetTime() {
        return true;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double value) {
        this.distance = value;
    }

    // Always true for the same reason as isSetTime; an unset distance reads 0.
    public boolean isSetDistance() {
        return true;
    }

    public String getJourney() {
        return journey;
    }

    public void setJourney(String value) {
        this.journey = value;
    }

    // This is only a null check, so an empty string or an empty JSON array still counts as set.
    public boolean isSetJourney() {
        return (this.journey != null);
    }

    /**
     * Where the journey starts.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "localization" })
    public static class LocalizationStart extends AbstractJaxbObject {

        // The same single localization as in LocalizationEnd; the two wrapper classes differ only
        // in which pair element holds them.
        @XmlElement(required = true)
        protected GJaxbLocalization localization;

        public GJaxbLocalization getLocalization() {
            return localization;
        }

        public void setLocalization(GJaxbLocalization value) {
            this.localization = value;
        }

        public boolean isSetLocalization() {
            return (this.localization != null);
        }
    }

    /**
     * Where the journey ends.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "localization" })
    public static class LocalizationEnd extends AbstractJaxbObject {

        @XmlElement(required = true)
        protected GJaxbLocalization localization;

        public GJaxbLocalization getLocalization() {
            return localization;
        }

        public void setLocalization(GJaxbLocalization value) {
            this.localization = value;
        }

        public boolean isSetLocalization() {
            return (this.localization != null);
        }
    }
}
