/*
 * Plugin whose main resource is the healthcare-objectives MetaModel.xml, found on the current
 * thread's context class loader.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginHealthCareObjectivesModel extends AbstractPlugin {

	@Override
    public URL getMainResource() {
        // getResource gives null if no such resource is visible to that loader.
        return Thread.currentThread().getContextClassLoader().getResource("conf/generated/healthcare-objectives/conf/MetaModel.xml");
    }
	
 
}
