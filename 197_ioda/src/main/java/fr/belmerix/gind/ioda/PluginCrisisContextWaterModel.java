/*
 * Plugin whose main resource is the crisis-context-water MetaModel.xml found through the thread's
 * context class loader.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginCrisisContextWaterModel extends AbstractPlugin {

	public PluginCrisisContextWaterModel() {
		super();
	}
	
	public URL getMainResource() {
		// Yields null if no resource exists at that path.
		return Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-context-water/conf/MetaModel.xml");
	}

}
