/*
 * Plugin that supplies the generic risks meta-model as its main resource, read from the classpath.
 */
package fr.belmerix.gind.ioda.generic;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginGenericRisksModel extends AbstractPlugin{
	
	@Override
	public URL getMainResource() {
		// Uses the thread's context class loader, so this returns null if the XML file is absent.
		return Thread.currentThread().getContextClassLoader().getResource("conf/generated/generic-risks/conf/MetaModel.xml");
	}

}
