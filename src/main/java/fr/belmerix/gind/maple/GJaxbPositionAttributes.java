/*
 * Holds a tag position, both local x, y, z and geographic latitude, longitude, altitude. The
 * values are boxed Doubles, so an absent element stays null. Getters return 0 for an absent value,
 * so use isSet to tell a real 0 from a missing one. Setters take a primitive and cannot clear a
 * field.
 */
package fr.belmerix.gind.maple;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, and elements are written in propOrder order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PositionAttributes", propOrder = { "x", "y", "z", "latitude", "longitude", "altitude" })
public class GJaxbPositionAttributes extends AbstractJaxbObject {

    protected Double x;
    protected Double y;
    protected Double z;
    protected Double latitude;
    protected Double longitude;
    protected Double altitude;

    // Returns 0 when x is unset; for example, a position that has only a latitude reports x as 0.
    public double getX() {
        return (x == null) ? 0 : x;
    }

    public void setX(double value) {
        this.x = value;
    }

    public boolean isSetX() {
        return (this.x != null);
    }

    public double getY() {
        return (y == null) ? 0 : y;
    }

    public void setY(double value) {
        this.y = value;
    }

    public boolean isSetY() {
        return (this.y != null);
    }

    public double getZ() {
        return (z == null) ? 0 : z;
    }

    public void setZ(double value) {
        this.z = value;
    }

    public boolean isSetZ() {
        return (this.z != null);
    }

    // Unlike x, y and z, this returns a boxed Double. It is never null, because an unset value
    // gives 0.0.
    public Double getLatitude() {
        return (latitude == null) ? 0 : latitude;
    }

    public void setLatitude(double value) {
        this.latitude = value;
    }

    public boolean isSetLatitude() {
        return (this.latitude != null);
    }

    public Double getLongitude() {
        return (longitude == null) ? 0 : longitude;
    }

    public void setLongitude(double value) {
        this.longitude = value;
    }

    public boolean isSetLongitude() {
        return (this.longitude != null);
    }

    public Double getAltitude() {
        return (altitude == null) ? 0 : altitude;
    }

    public void setAltitude(double value) {
        this.altitude = value;
    }

    public boolean isSetAltitude() {
        return (this.altitude != null);
    }
}
