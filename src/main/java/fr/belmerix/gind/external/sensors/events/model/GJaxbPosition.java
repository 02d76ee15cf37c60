/*
 * Holds a latitude, longitude and altitude as optional boxed doubles. It is written as a named
 * Position type with no root element, so it appears only nested inside another element.
 */
package fr.belmerix.gind.external.sensors.events.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Where a sensor stands.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Position", propOrder = { "latitude", "longitude", "altitude" })
public class GJaxbPosition extends AbstractJaxbObject {

    // Boxed, so a coordinate missing from the XML stays null instead of becoming 0.
    protected Double latitude;
    protected Double longitude;
    protected Double altitude;

    // Returns 0 when unset. A fresh position reads 0.0 here while isSetLatitude is false, and only
    // that check tells a missing value from a real 0.
    public double getLatitude() {
        return (latitude == null) ? 0 : latitude;
    }

    // Takes a primitive, so this setter cannot clear a value once it is set.
    public void setLatitude(double value) {
        this.latitude = value;
    }

    public boolean isSetLatitude() {
        return (this.latitude != null);
    }

    public double getLongitude() {
        return (longitude == null) ? 0 : longitude;
    }

    public void setLongitude(double value) {
        this.longitude = value;
    }

    public boolean isSetLongitude() {
        return (this.longitude != null);
    }

    public double getAltitude() {
        return (altitude == null) ? 0 : altitude;
    }

    public void setAltitude(double value) {
        this.altitude = value;
    }

    public boolean isSetAltitude() {
        return (this.altitude != null);
    }
}
