/*
 * Makes the JSON connector's JAXB object factory available under the SPIJaxbObjectFactory
 * interface.
 */
package fr.belmerix.gind.event.producer.agent.protocol.json_connector;

import fr.belmerix.gind.json_connector.ObjectFactory;
import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

public class SPIJSONConnectorObjectFactory extends ObjectFactory implements SPIJaxbObjectFactory {

	public SPIJSONConnectorObjectFactory() {
	}

}
