/*
 * Plugin whose main resource is the generic-context MetaModel.xml, looked up on the current
 * thread's classpath.
 */
package fr.belmerix.gind.ioda.generic;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginGenericContextModel extends AbstractPlugin {

	@Override
	public URL getMainResource() {
		// The lookup yields null when the context class loader cannot find the file.
		return Thread.currentThread().getContextClassLoader()
				.getResource("conf/generated/generic-context/conf/MetaModel.xml");
	}

}
