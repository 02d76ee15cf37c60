/*
 * Registers the sensor event model with JAXB through @XmlRegistry; its two create methods each
 * return a new, empty GJaxbPosition or GJaxbSensorEvent instance.
 */
package fr.belmerix.gind.external.sensors.events.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the external sensors' events.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    public ObjectFactory() {
    }

    public GJaxbPosition createGJaxbPosition() {
        return new GJaxbPosition();
    }

    public GJaxbSensorEvent createGJaxbSensorEvent() {
        return new GJaxbSensorEvent();
    }
}
