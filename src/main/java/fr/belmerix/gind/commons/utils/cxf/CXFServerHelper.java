package fr.belmerix.gind.commons.utils.cxf;

import jakarta.xml.bind.JAXBContext;

/**
 * Builds SOAP endpoints; they are published by {@link Server#start}.
 */
public class CXFServerHelper {

	/**
	 * An endpoint for implementor (annotated with jakarta.jws.WebService, naming serviceInterface as its
	 * endpoint interface) at address. The implementor's classes are bound as they are, so
	 * otherContexts add nothing.
	 */
	public static CXFServer getService(String address, Class<?> serviceInterface, Object implementor, JAXBContext... otherContexts) {
		return new CXFServer(address, implementor);
	}
}
