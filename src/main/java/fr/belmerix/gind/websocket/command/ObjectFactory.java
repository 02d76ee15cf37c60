/*
 * Registers with JAXB how to create a new, empty GJaxbGetResult or GJaxbGetResultResponse; each
 * call returns a fresh instance.
 */
package fr.belmerix.gind.websocket.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public GJaxbGetResult createGJaxbGetResult() {
		return new GJaxbGetResult();
	}

	public GJaxbGetResultResponse createGJaxbGetResultResponse() {
		return new GJaxbGetResultResponse();
	}
}
