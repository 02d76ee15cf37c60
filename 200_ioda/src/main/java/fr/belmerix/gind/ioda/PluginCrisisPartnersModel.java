/*
 * Plugin whose main resource is a crisis-partners MetaModel.xml configuration file found on the
 * classpath.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginCrisisPartnersModel extends AbstractPlugin {

	@Override
	public URL getMainResource() {
		// Looked up through the thread's context class loader, which returns null when the file is
		// absent.
		return Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-partners/conf/MetaModel.xml");
	}
	
}
