/*
 * JAXB binding of the osm root element. It holds the node children in a list created on first use,
 * plus the version and generator attributes. FIELD access means JAXB reads and writes these fields
 * directly. Each isSet method tells an absent value (null) from a present one.
 */
package org.openstreetmap.osm._0;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * An OSM document: its nodes (ways, relations and bounds are not read).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "node" })
@XmlRootElement(name = "osm")
public class GJaxbOsm extends AbstractJaxbObject {

    // This field has no annotation; with FIELD access it still maps as the node child element
    // named in propOrder.
    protected List<GJaxbNode> node;
    @XmlAttribute(name = "version")
    protected String version;
    @XmlAttribute(name = "generator")
    protected String generator;

    // Creates the list on the first call, so callers add nodes to the live list it returns; there
    // is no setter.
    public List<GJaxbNode> getNode() {
        if (node == null) {
            node = new ArrayList<GJaxbNode>();
        }
        return this.node;
    }

    // False both when the list was never created and when it is empty.
    public boolean isSetNode() {
        return ((this.node != null) && (!this.node.isEmpty()));
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public boolean isSetVersion() {
        return (this.version != null);
    }

    public String getGenerator() {
        return generator;
    }

    public void setGenerator(String value) {
        this.generator = value;
    }

    public boolean isSetGenerator() {
        return (this.generator != null);
    }
}
