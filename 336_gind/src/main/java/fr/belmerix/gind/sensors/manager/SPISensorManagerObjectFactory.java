package fr.belmerix.gind.sensors.manager;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

/**
 * This class extend data model definition factory to manage gind objects
 * registered.
 *
 */
public class SPISensorManagerObjectFactory extends fr.belmerix.gind.sensors.manager.data.ObjectFactory
        implements SPIJaxbObjectFactory {

}
