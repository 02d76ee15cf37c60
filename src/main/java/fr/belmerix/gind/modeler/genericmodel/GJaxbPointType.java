package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.namespace.QName;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pointType", propOrder = {
    "latitude",
    "longitude",
    "altitude",
    "pointDefinition",
    "image"
})
public class GJaxbPointType
    extends AbstractJaxbObject
    implements Cloneable
{

    protected Float latitude;
    protected Float longitude;
    protected Float altitude;
    protected QName pointDefinition;
    protected String image;

    /**
     * Gets the value of the latitude property.
     */
    public Float getLatitude() {
        return latitude;
    }

    /**
     * Sets the value of the latitude property.
     */
    public void setLatitude(Float value) {
        this.latitude = value;
    }

    public boolean isSetLatitude() {
        return (this.latitude!= null);
    }

    /**
     * Gets the value of the longitude property.
     */
    public Float getLongitude() {
        return longitude;
    }

    /**
     * Sets the value of the longitude property.
     */
    public void setLongitude(Float value) {
        this.longitude = value;
    }

    public boolean isSetLongitude() {
        return (this.longitude!= null);
    }

    /**
     * Gets the value of the altitude property.
     */
    public Float getAltitude() {
        return altitude;
    }

    /**
     * Sets the value of the altitude property.
     */
    public void setAltitude(Float value) {
        this.altitude = value;
    }

    public boolean isSetAltitude() {
        return (this.altitude!= null);
    }

    /**
     * Gets the value of the pointDefinition property.
     */
    public QName getPointDefinition() {
        return pointDefinition;
    }

    /**
     * Sets the value of the pointDefinition property.
     */
    public void setPointDefinition(QName value) {
        this.pointDefinition = value;
    }

    public boolean isSetPointDefinition() {
        return (this.pointDefinition!= null);
    }

    /**
     * Gets the value of the image property: the icon drawn at the point on a map.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String value) {
        this.image = value;
    }

    public boolean isSetImage() {
        return (this.image!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbPointType copy;
        try {
            copy = ((GJaxbPointType) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

}
