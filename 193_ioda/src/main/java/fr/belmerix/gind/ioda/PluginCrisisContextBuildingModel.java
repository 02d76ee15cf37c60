/*
 * Plugin whose main resource is a generated meta-model XML, found through the context class
 * loader.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginCrisisContextBuildingModel extends AbstractPlugin {

	@Override
	public URL getMainResource() {
		// getResource returns null when this classpath path is absent.
		return Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-context-building/conf/MetaModel.xml");
	}

}
