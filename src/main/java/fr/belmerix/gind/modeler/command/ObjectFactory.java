/*
 * Provides one no-argument factory method for each of the six command and response classes of this
 * package, each returning a fresh, empty object.
 */
package fr.belmerix.gind.modeler.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public GJaxbChangeNodeColor createGJaxbChangeNodeColor() {
		return new GJaxbChangeNodeColor();
	}

	public GJaxbChangeNodeColorResponse createGJaxbChangeNodeColorResponse() {
		return new GJaxbChangeNodeColorResponse();
	}

	public GJaxbPopupMessage createGJaxbPopupMessage() {
		return new GJaxbPopupMessage();
	}

	public GJaxbPopupMessageResponse createGJaxbPopupMessageResponse() {
		return new GJaxbPopupMessageResponse();
	}

	public GJaxbGetResult createGJaxbGetResult() {
		return new GJaxbGetResult();
	}

	public GJaxbGetResultResponse createGJaxbGetResultResponse() {
		return new GJaxbGetResultResponse();
	}
}
