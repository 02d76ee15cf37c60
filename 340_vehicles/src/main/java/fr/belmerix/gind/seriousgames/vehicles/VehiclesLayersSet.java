/*
 * Locates the vehicles layers-set XML on the classpath through the current thread's context class
 * loader.
 */
package fr.belmerix.gind.seriousgames.vehicles;

import fr.belmerix.gind.generic.sig.resources.AbstractLayersSetResource;

import java.net.URL;

public class VehiclesLayersSet extends AbstractLayersSetResource {

	@Override
	public URL getLayersSetResource() {
		// ClassLoader.getResource takes a path without a leading slash and returns null if the
		// file is absent.
		return Thread.currentThread().getContextClassLoader().getResource("fr/belmerix/gind/seriousgames/vehicles/vehiclesLayersSet.xml");
	}
}
