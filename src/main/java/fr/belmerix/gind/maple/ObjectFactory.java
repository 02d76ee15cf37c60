package fr.belmerix.gind.maple;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Creates the position events of the tracked devices.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public ObjectFactory() {
	}

	public GJaxbPositionEvent createGJaxbPositionEvent() {
		return new GJaxbPositionEvent();
	}

	public GJaxbPositionEvent.PositionAttributes createGJaxbPositionEventPositionAttributes() {
		return new GJaxbPositionEvent.PositionAttributes();
	}
}
