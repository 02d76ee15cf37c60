/*
 * Maps a point element with latitude then longitude, both required in the schema and both kept as
 * text rather than numbers.
 */
package fr.belmerix.gind.gis.core_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "latitude", "longitude" })
@XmlRootElement(name = "point")
public class GJaxbPoint extends AbstractJaxbObject {

    // Stored as a String, so nothing here parses or range-checks it; a caller that needs a number
    // must parse it, and any text passes through unchanged.
    @XmlElement(required = true)
    protected String latitude;
    @XmlElement(required = true)
    protected String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String value) {
        this.latitude = value;
    }

    // False only while latitude is null; an empty string still counts as set.
    public boolean isSetLatitude() {
        return (this.latitude != null);
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String value) {
        this.longitude = value;
    }

    public boolean isSetLongitude() {
        return (this.longitude != null);
    }
}
