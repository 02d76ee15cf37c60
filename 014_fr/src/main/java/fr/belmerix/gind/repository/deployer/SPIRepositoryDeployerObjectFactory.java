/*
 * Makes the deployer ObjectFactory usable wherever an SPIJaxbObjectFactory is expected, and adds
 * no members of its own.
 */
package fr.belmerix.gind.repository.deployer;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;
import fr.belmerix.gind.we.deployer.ObjectFactory;

public class SPIRepositoryDeployerObjectFactory extends ObjectFactory implements SPIJaxbObjectFactory {

}
