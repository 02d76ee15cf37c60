package fr.belmerix.gind.event.event_producer_agent;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Registry of the service package of the producer-agent manager; its requests, answers and data
 * are made by the factory of the .data package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

}
