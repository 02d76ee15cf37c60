/*
 * Plugin whose main resource is the generic objectives meta-model XML, found on the classpath.
 */
package fr.belmerix.gind.ioda.generic;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginGenericObjectivesModel extends AbstractPlugin {

	@Override
	public URL getMainResource() {
		// Uses the current thread's context class loader; getResource returns null when the file
		// is absent.
		return Thread.currentThread().getContextClassLoader().getResource("conf/generated/generic-objectives/conf/MetaModel.xml");
	}

}
