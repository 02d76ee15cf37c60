/*
 * Plugin that exposes the crisis-context-road MetaModel.xml as its main resource.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginCrisisContextRoadModel extends AbstractPlugin {

	@Override
	public URL getMainResource() {
		// Resolved through the calling thread's context class loader, so the result is null when
		// that loader cannot find the file.
		return Thread.currentThread().getContextClassLoader()
				.getResource("conf/generated/crisis-context-road/conf/MetaModel.xml");
	}

}
