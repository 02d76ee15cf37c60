/*
 * Plugin that exposes a generated generic-functions metamodel XML file as its main resource.
 */
package fr.belmerix.gind.ioda.generic;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginGenericFunctionsModel extends AbstractPlugin {

	public PluginGenericFunctionsModel() {
	}

	public URL getMainResource() {
		// Yields null if the context class loader cannot find the file.
		return Thread.currentThread().getContextClassLoader().getResource("conf/generated/generic-functions/conf/MetaModel.xml");
	}

}
