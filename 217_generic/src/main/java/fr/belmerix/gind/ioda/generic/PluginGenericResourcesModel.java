/*
 * Plugin whose main resource is the metamodel XML, looked up on the classpath.
 */
package fr.belmerix.gind.ioda.generic;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginGenericResourcesModel extends AbstractPlugin {

	@Override
	public URL getMainResource(){
		// Uses the thread's context class loader; yields null when the file is absent.
		return Thread.currentThread().getContextClassLoader()
		.getResource("conf/generated/generic-resources/conf/MetaModel.xml");
	}
}
