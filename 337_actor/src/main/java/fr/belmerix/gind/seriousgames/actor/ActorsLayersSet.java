/*
 * Points the inherited layers-set loading at the actor XML, found through the current thread's
 * context class loader.
 */
package fr.belmerix.gind.seriousgames.actor;

import fr.belmerix.gind.generic.sig.resources.AbstractLayersSetResource;

import java.net.URL;

public class ActorsLayersSet extends AbstractLayersSetResource {

	@Override
	public URL getLayersSetResource() {
		// getResource returns null when the XML is absent from that loader's class path.
		return Thread.currentThread().getContextClassLoader()
				.getResource("fr/belmerix/gind/seriousgames/actor/actorsLayersSet.xml");
	}
}
