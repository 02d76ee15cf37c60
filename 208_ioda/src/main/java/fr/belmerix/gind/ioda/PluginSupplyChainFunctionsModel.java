/*
 * Plugin whose main resource is a generated supply-chain functions meta-model XML found on the
 * classpath.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginSupplyChainFunctionsModel extends AbstractPlugin {

	@Override
	public URL getMainResource() {
		// Uses the thread context class loader; returns null if the XML is not found.
		return Thread.currentThread().getContextClassLoader()
				.getResource("conf/generated/supplychain-functions/conf/MetaModel.xml");
	}

}
