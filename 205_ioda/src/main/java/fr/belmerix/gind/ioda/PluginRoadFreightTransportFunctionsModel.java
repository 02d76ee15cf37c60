/*
 * Plugin whose main resource is a generated metamodel XML file found on the classpath.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginRoadFreightTransportFunctionsModel extends AbstractPlugin {

	@Override
	public URL getMainResource() {
		// The context class loader resolves the path; getResource returns null when the XML is
		// absent.
		return Thread.currentThread().getContextClassLoader()
				.getResource("conf/generated/road-freight-transport-functions/conf/MetaModel.xml");
	}

} // end of class
