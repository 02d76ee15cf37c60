package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "latitude",
    "longitude",
    "altitude"
})
public class GJaxbPoint
    extends AbstractJaxbObject
    implements Cloneable
{

    protected Float latitude;
    protected Float longitude;
    protected Float altitude;

    /**
     * Gets the value of the latitude property.
     */
    public Float getLatitude() {
        if (latitude == null) {
            return 0.0F;
        }
        return latitude;
    }

    /**
     * Sets the value of the latitude property.
     */
    public void setLatitude(float value) {
        this.latitude = value;
    }

    public boolean isSetLatitude() {
        return (this.latitude!= null);
    }

    public void unsetLatitude() {
        this.latitude = null;
    }

    /**
     * Gets the value of the longitude property.
     */
    public Float getLongitude() {
        if (longitude == null) {
            return 0.0F;
        }
        return longitude;
    }

    /**
     * Sets the value of the longitude property.
     */
    public void setLongitude(float value) {
        this.longitude = value;
    }

    public boolean isSetLongitude() {
        return (this.longitude!= null);
    }

    public void unsetLongitude() {
        this.longitude = null;
    }

    /**
     * Gets the value of the altitude property.
     */
    public float getAltitude() {
        if (altitude == null) {
            return 0.0F;
        }
        return altitude;
    }

    /**
     * Sets the value of the altitude property.
     */
    public void setAltitude(float value) {
        this.altitude = value;
    }

    public boolean isSetAltitude() {
        return (this.altitude!= null);
    }

    public void unsetAltitude() {
        this.altitude = null;
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbPoint copy;
        try {
            copy = ((GJaxbPoint) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

}
