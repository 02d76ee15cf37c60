/*
 * Registry JAXB uses to build message objects for this package; each call returns a new, empty
 * GJaxbMessage.
 */
package fr.belmerix.gind.event.pubsub;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public GJaxbMessage createGJaxbMessage() {
		return new GJaxbMessage();
	}
}
