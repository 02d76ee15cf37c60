/*
 * Binds the root element node as three required attributes (id, lat, lon) and any number of tag
 * child elements held in a lazily created list.
 */
package org.openstreetmap.osm._0;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * An OSM node: a point (lat, lon in WGS 84) with its tags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tag" })
@XmlRootElement(name = "node")
public class GJaxbNode extends AbstractJaxbObject {

    protected List<GJaxbTag> tag;
    // id is the only attribute with a null state: isSetId reports it, while lat and lon are
    // primitives that have no isSet method.
    @XmlAttribute(name = "id", required = true)
    protected BigInteger id;
    // As a primitive double, an unset latitude reads as 0.0 and cannot be told apart from a real
    // zero; lon behaves the same way.
    @XmlAttribute(name = "lat", required = true)
    protected double lat;
    @XmlAttribute(name = "lon", required = true)
    protected double lon;

    // Returns the live list and creates it on first use; there is no setter or unset method for
    // tags.
    public List<GJaxbTag> getTag() {
        if (tag == null) {
            tag = new ArrayList<GJaxbTag>();
        }
        return this.tag;
    }

    public boolean isSetTag() {
        return ((this.tag != null) && (!this.tag.isEmpty()));
    }

    public BigInteger getId() {
        return id;
    }

    public void setId(BigInteger value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id != null);
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double value) {
        this.lat = value;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double value) {
        this.lon = value;
    }
}
