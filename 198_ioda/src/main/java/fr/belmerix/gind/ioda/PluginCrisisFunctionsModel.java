/*
 * Plugin whose main resource is the crisis-functions metamodel XML, found through the current
 * thread's context class loader.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginCrisisFunctionsModel extends AbstractPlugin {

	/**
	 * @see fr.belmerix.gind.commons.plugins.AbstractPlugin#getMainResource()
	 */
	@Override
	public URL getMainResource() {
		// Returns null when that loader cannot find the resource path.
		return Thread.currentThread().getContextClassLoader()
				.getResource("conf/generated/crisis-functions/conf/MetaModel.xml");
	}
}
