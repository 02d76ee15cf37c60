/*
 * Makes the tweet JAXB object factory available under the SPIJaxbObjectFactory interface.
 */
package fr.belmerix.gind.event.producer.agent.protocol.twitter;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;
import fr.belmerix.gind.tweet.ObjectFactory;

public class SPITwitterObjectFactory extends ObjectFactory implements SPIJaxbObjectFactory {

	public SPITwitterObjectFactory() {
	}

}
