/*
 * Plugin that supplies the road freight transport context metamodel XML as its main resource.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginRoadFreightTransportContextModel extends AbstractPlugin {

	@Override
	public URL getMainResource() {
		// Looked up via the thread context class loader; returns null if the resource is absent.
		return Thread.currentThread().getContextClassLoader()
				.getResource("conf/generated/road-freight-transport-context/conf/MetaModel.xml");
	}

}
