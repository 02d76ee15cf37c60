/*
 * The user model's object factory for JAXB; UsersManagerClient registers it so the JSON context
 * knows GJaxbUser and GJaxbProperty.
 */
package fr.belmerix.gind.users.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public GJaxbUser createGJaxbUser() {
		return new GJaxbUser();
	}

	public GJaxbProperty createGJaxbProperty() {
		return new GJaxbProperty();
	}
}
