/*
 * JAXB registry that creates GJaxbSupervisorConfiguration instances when this package's XML is
 * unmarshalled.
 */
package fr.belmerix.gind.supervisor;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public ObjectFactory() {
		super();
	}

	public GJaxbSupervisorConfiguration createGJaxbSupervisorConfiguration() {
		return new GJaxbSupervisorConfiguration();
	}

}
