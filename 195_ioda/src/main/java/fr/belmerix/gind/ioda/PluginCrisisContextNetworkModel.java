/*
 * Supplies a plugin whose main resource is a MetaModel.xml configuration file located on the
 * classpath.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginCrisisContextNetworkModel extends AbstractPlugin {

	public URL getMainResource() {
		// Looked up through the current thread's context class loader; getResource returns null
		// when the file is absent.
		URL resource = Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-context-network/conf/MetaModel.xml");
		return resource;
	}
}
