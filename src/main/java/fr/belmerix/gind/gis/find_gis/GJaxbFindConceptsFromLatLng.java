/*
 * Maps the findConceptsFromLatLng request, which holds one required point of this package's
 * numeric point type.
 */
package fr.belmerix.gind.gis.find_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "point" })
@XmlRootElement(name = "findConceptsFromLatLng")
public class GJaxbFindConceptsFromLatLng extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected GJaxbPoint point;

    public GJaxbPoint getPoint() {
        return point;
    }

    public void setPoint(GJaxbPoint value) {
        this.point = value;
    }

    // Checks only that a point object is present; its coordinates are primitives and always count
    // as set, even at 0.0.
    public boolean isSetPoint() {
        return (this.point != null);
    }
}
