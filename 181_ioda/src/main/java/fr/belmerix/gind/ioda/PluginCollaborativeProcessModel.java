/*
 * A plugin whose main resource is the collaborative process MetaModel.xml, looked up through the
 * current thread's context class loader.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginCollaborativeProcessModel extends AbstractPlugin {

	/**
	 * @see fr.belmerix.gind.commons.plugins.AbstractPlugin#getMainResource()
	 */
	@Override
	public URL getMainResource() {
		return Thread.currentThread().getContextClassLoader().getResource("conf/generated/collaborative-process/conf/MetaModel.xml");
	}
}
