/*
 * Maps a polygon element as an ordered list of this package's point type, with double coordinates.
 */
package fr.belmerix.gind.gis.find_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "point" })
@XmlRootElement(name = "polygon")
public class GJaxbPolygon extends AbstractJaxbObject {

    // Starts null and is created by getPoint; with no setter, points are added to the returned
    // list in order.
    protected List<GJaxbPoint> point;

    public List<GJaxbPoint> getPoint() {
        if (point == null) {
            point = new ArrayList<GJaxbPoint>();
        }
        return this.point;
    }

    // False for a null or empty list; calling getPoint alone does not make it true.
    public boolean isSetPoint() {
        return ((this.point != null) && (!this.point.isEmpty()));
    }
}
