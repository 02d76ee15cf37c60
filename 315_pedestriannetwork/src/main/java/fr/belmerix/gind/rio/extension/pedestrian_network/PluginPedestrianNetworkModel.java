/*
 * Gives a metamodel plugin the classpath URLs of the pedestrian network package, metamodel and
 * extension XML files, each found through the current thread's context class loader, and lists no
 * domain files.
 */
package fr.belmerix.gind.rio.extension.pedestrian_network;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginPedestrianNetworkModel  extends AbstractMetaModelPlugin {


    @Override
    public List<URL> getPackages() {
        // If the resource is missing, getResource returns null, so this list holds one null entry
        // instead of being empty.
        return Arrays.asList(Thread.currentThread().getContextClassLoader()
                .getResource("model/extension_pedestrian_network_model/Pedestrian_NetworkContextAndPartners_Package.xml"));
    }

    @Override
    public List<URL> getMetaModels() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader()
                .getResource("model/extension_pedestrian_network_model/Pedestrian_Network_MetaModel.xml"));
    }

    @Override
    public List<URL> getDomains() {
        // Immutable and empty: no domain files are listed.
        return List.of();
    }

    @Override
    public List<URL> getExtensions() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader()
                .getResource("model/extension_pedestrian_network_model/Pedestrian_Network_Extension.xml"));
    }
}
