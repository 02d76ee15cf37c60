/*
 * Gives the plugin's main resource, a meta-model XML file found through the current thread's
 * context class loader.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginRoadFreightTransportObjectivesModel extends AbstractPlugin {

    public URL getMainResource() {
        // The path joins to "conf/generated/road-freight-transport-objectives/conf/MetaModel.xml",
        // and the result is null if no such resource exists.
        return Thread.currentThread().getContextClassLoader()
                .getResource("conf/generated/" + "road-freight-transport-objectives" + "/conf/" + "MetaModel" + ".xml");
    }

}
