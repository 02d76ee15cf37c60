/*
 * Supplies the generated road freight transport MetaModel.xml from the classpath as this plugin's
 * main resource.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginRoadFreightTransportResourcesModel extends AbstractPlugin {

	@Override
	public URL getMainResource() {
		// Looked up through the context class loader, which returns null if the file is absent.
		return Thread.currentThread().getContextClassLoader().getResource("conf/generated/road-freight-transport-resources/conf/MetaModel.xml");
	}

}
