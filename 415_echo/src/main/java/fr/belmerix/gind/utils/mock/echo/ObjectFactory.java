/*
 * JAXB registry, referenced from Echo through XmlSeeAlso, that creates empty request and response
 * objects for the echo binding.
 */
package fr.belmerix.gind.utils.mock.echo;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public ObjectFactory() {
	}

	public GJaxbEcho createGJaxbEcho() {
		return new GJaxbEcho();
	}

	public GJaxbEchoResponse createGJaxbEchoResponse() {
		return new GJaxbEchoResponse();
	}

}
