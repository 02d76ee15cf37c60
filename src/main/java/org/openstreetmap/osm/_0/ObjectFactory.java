/*
 * JAXB registry for this package: each create method returns a new empty GJaxbOsm, GJaxbNode or
 * GJaxbTag, so a JAXB context built on this factory knows all three classes.
 */
package org.openstreetmap.osm._0;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * The classes of the OSM 0.6 namespace http://openstreetmap.org/osm/0.6.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    public ObjectFactory() {
    }

    public GJaxbOsm createGJaxbOsm() {
        return new GJaxbOsm();
    }

    public GJaxbNode createGJaxbNode() {
        return new GJaxbNode();
    }

    public GJaxbTag createGJaxbTag() {
        return new GJaxbTag();
    }
}
