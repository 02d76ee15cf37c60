/*
 * JAXB registry for the suite model, returning new empty applications and application objects.
 */
package fr.belmerix.gind.suite.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public GJaxbApplications createGJaxbApplications() {
		return new GJaxbApplications();
	}

	public GJaxbApplication createGJaxbApplication() {
		return new GJaxbApplication();
	}
}
