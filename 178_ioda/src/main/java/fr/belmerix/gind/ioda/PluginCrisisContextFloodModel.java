/*
 * Exposes the flood crisis-context MetaModel.xml, looked up on the thread's context class loader,
 * as the plugin's main resource, or null if absent.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginCrisisContextFloodModel extends AbstractPlugin {

	@Override
	public URL getMainResource() {
		return Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-context-flood/conf/MetaModel.xml");
	}
}
