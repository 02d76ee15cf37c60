/*
 * Locates the property layers-set XML file on the classpath through the current thread's context
 * class loader.
 */
package fr.belmerix.gind.seriousgames.property;

import fr.belmerix.gind.generic.sig.resources.AbstractLayersSetResource;

import java.net.URL;

public class PropertyLayersSet extends AbstractLayersSetResource {

	@Override
	public URL getLayersSetResource() {
		// ClassLoader paths take no leading slash, and getResource returns null when the file is
		// absent.
		return Thread.currentThread().getContextClassLoader().getResource("fr/belmerix/gind/seriousgames/property/propertyLayersSet.xml");
	}

}
