/*
 * Plugin that points to the supply-chain objectives MetaModel.xml as its main resource.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginSupplyChainObjectivesModel extends AbstractPlugin{
	
	/**
	 * Yields null if that XML is absent from the classpath.
	 */
	@Override
	public URL getMainResource() {
		// Resolved through the thread's context class loader.
		return Thread.currentThread().getContextClassLoader().getResource("conf/generated/supplychain-objectives/conf/MetaModel.xml");
	}
	
}
