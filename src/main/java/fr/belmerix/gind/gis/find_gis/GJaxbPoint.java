/*
 * Maps a point element with latitude then longitude as doubles, unlike the core_gis point, which
 * keeps them as text.
 */
package fr.belmerix.gind.gis.find_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "latitude", "longitude" })
@XmlRootElement(name = "point")
public class GJaxbPoint extends AbstractJaxbObject {

    // Primitive doubles default to 0.0, so a coordinate that was never set reads as 0.0.
    protected double latitude;
    protected double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double value) {
        this.latitude = value;
    }

    // Always true, since a double has no unset state.
    public boolean isSetLatitude() {
        return true;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double value) {
        this.longitude = value;
    }

    public boolean isSetLongitude() {
        return true;
    }
}
