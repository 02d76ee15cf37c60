/*
 * JAXB registry for the SIG command package: one no-argument factory method for each request,
 * response and fault element of the add and remove operations, each returning a fresh empty
 * instance for the caller to fill.
 */
package fr.belmerix.gind.sig.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public GJaxbAddResource createGJaxbAddResource() {
		return new GJaxbAddResource();
	}

	public GJaxbAddResourceResponse createGJaxbAddResourceResponse() {
		return new GJaxbAddResourceResponse();
	}

	public GJaxbRemoveResource createGJaxbRemoveResource() {
		return new GJaxbRemoveResource();
	}

	public GJaxbRemoveResourceResponse createGJaxbRemoveResourceResponse() {
		return new GJaxbRemoveResourceResponse();
	}

	public GJaxbAddResourceFault createGJaxbAddResourceFault() {
		return new GJaxbAddResourceFault();
	}

	public GJaxbRemoveResourceFault createGJaxbRemoveResourceFault() {
		return new GJaxbRemoveResourceFault();
	}
}
