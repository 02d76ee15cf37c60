/*
 * Registry that JAXB uses to build this package's agent configuration, trap and trap-list objects;
 * each factory method returns a new, empty instance.
 */
package fr.belmerix.gind.agent;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@SuppressWarnings("all")
@XmlRegistry
public class ObjectFactory
    extends AbstractJaxbObjectFactory
{

    public ObjectFactory() {
    }

    public GJaxbTraps createGJaxbTraps() {
        return new GJaxbTraps();
    }

    public GJaxbTrap createGJaxbTrap() {
        return new GJaxbTrap();
    }

    public GJaxbAgentConfiguration createGJaxbAgentConfiguration() {
        return new GJaxbAgentConfiguration();
    }

}
