/*
 * JAXB registry for the Maple package. It has one create method per bound class, each returning a
 * new, empty instance.
 */
package fr.belmerix.gind.maple;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the Maple zone and position events.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * No-argument constructor, so that JAXB and the service loader can create the factory
     * reflectively.
     */
    public ObjectFactory() {
    }

    public GJaxbMapleEvent createGJaxbMapleEvent() {
        return new GJaxbMapleEvent();
    }

    public GJaxbPositionAttributes createGJaxbPositionAttributes() {
        return new GJaxbPositionAttributes();
    }

    public GJaxbPositionEvent createGJaxbPositionEvent() {
        return new GJaxbPositionEvent();
    }

    public GJaxbZoneAttributes createGJaxbZoneAttributes() {
        return new GJaxbZoneAttributes();
    }

    public GJaxbZoneEvent createGJaxbZoneEvent() {
        return new GJaxbZoneEvent();
    }
}
