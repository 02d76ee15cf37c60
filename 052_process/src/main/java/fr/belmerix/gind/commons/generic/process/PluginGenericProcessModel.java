/*
 * Plugin whose main resource is the generated generic-process metamodel XML, resolved on the
 * current thread's context class loader.
 */
package fr.belmerix.gind.commons.generic.process;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginGenericProcessModel extends AbstractPlugin {

	@Override
	public URL getMainResource() {
		return Thread.currentThread().getContextClassLoader()
				.getResource("conf/generated/generic-process/conf/MetaModel.xml");
	}

}
