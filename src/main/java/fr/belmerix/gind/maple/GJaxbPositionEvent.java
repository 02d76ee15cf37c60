package fr.belmerix.gind.maple;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A position of a tracked device (eui) at a date: its latitude, longitude, altitude and local x, y, z.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"eui", "dateTime", "positionAttributes"})
@XmlRootElement(name = "position_event")
public class GJaxbPositionEvent extends AbstractJaxbObject {

    protected String eui;
    @XmlElement(name = "date_time")
    protected String dateTime;
    @XmlElement(name = "position_attributes")
    protected PositionAttributes positionAttributes;

    public String getEui() {
        return eui;
    }

    public void setEui(String value) {
        this.eui = value;
    }

    public boolean isSetEui() {
        return (this.eui != null);
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String value) {
        this.dateTime = value;
    }

    public boolean isSetDateTime() {
        return (this.dateTime != null);
    }

    public PositionAttributes getPositionAttributes() {
        return positionAttributes;
    }

    public void setPositionAttributes(PositionAttributes value) {
        this.positionAttributes = value;
    }

    public boolean isSetPositionAttributes() {
        return (this.positionAttributes != null);
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"latitude", "longitude", "altitude", "x", "y", "z"})
    public static class PositionAttributes extends AbstractJaxbObject {

        protected Double latitude;
        protected Double longitude;
        protected Double altitude;
        protected Double x;
        protected Double y;
        protected Double z;

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double value) {
            this.latitude = value;
        }

        public boolean isSetLatitude() {
            return (this.latitude != null);
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double value) {
            this.longitude = value;
        }

        public boolean isSetLongitude() {
            return (this.longitude != null);
        }

        public Double getAltitude() {
            return altitude;
        }

        public void setAltitude(Double value) {
            this.altitude = value;
        }

        public boolean isSetAltitude() {
            return (this.altitude != null);
        }

        public Double getX() {
            return x;
        }

        public void setX(Double value) {
            this.x = value;
        }

        public boolean isSetX() {
            return (this.x != null);
        }

        public Double getY() {
            return y;
        }

        public void setY(Double value) {
            this.y = value;
        }

        public boolean isSetY() {
            return (this.y != null);
        }

        public Double getZ() {
            return z;
        }

        public void setZ(Double value) {
            this.z = value;
        }

        public boolean isSetZ() {
            return (this.z != null);
        }
    }
}
