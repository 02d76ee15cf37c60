package fr.belmerix.gind.workflow.command.client;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;
import fr.belmerix.gind.we.command.ObjectFactory;

// Exposes the command ObjectFactory through the SPIJaxbObjectFactory interface.
public class SPIProcessCommandObjectFactory extends ObjectFactory implements SPIJaxbObjectFactory {

}
