/*
 * JAXB binding of the tag element: its k and v attributes are plain strings, and getters, setters
 * and isSet checks report whether each one holds a value.
 */
package org.openstreetmap.osm._0;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A tag of an OSM element: its key k and value v.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "tag")
public class GJaxbTag extends AbstractJaxbObject {

    /**
     * getK answers null until this attribute is read or set, and isSetK tests exactly that.
     */
    @XmlAttribute(name = "k", required = true)
    protected String k;
    @XmlAttribute(name = "v", required = true)
    protected String v;

    public String getK() {
        return k;
    }

    public void setK(String value) {
        this.k = value;
    }

    public boolean isSetK() {
        return (this.k != null);
    }

    public String getV() {
        return v;
    }

    public void setV(String value) {
        this.v = value;
    }

    public boolean isSetV() {
        return (this.v != null);
    }
}
