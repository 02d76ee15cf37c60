/*
 * Supplies a modeler plugin with the classpath locations of its water-network package, metamodel
 * and extension XML files, each looked up through the current thread's context class loader; it
 * declares no domains.
 */
package fr.belmerix.gind.rio.extension.water_network;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginWaterNetworkModel extends AbstractMetaModelPlugin {

    @Override
    public List<URL> getPackages() {
        // If the resource is absent, getResource returns null, so the list holds one null entry
        // rather than being empty.
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_water_network_model/Water_NetworkContextAndPartners_Package.xml"));
    }

    @Override
    public List<URL> getMetaModels() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_water_network_model/Water_Network_MetaModel.xml"));
    }

    @Override
    public List<URL> getDomains() {
        // Returns an immutable empty list.
        return List.of();
    }

    @Override
    public List<URL> getExtensions() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_water_network_model/Water_Network_Extension.xml"));
    }
}
