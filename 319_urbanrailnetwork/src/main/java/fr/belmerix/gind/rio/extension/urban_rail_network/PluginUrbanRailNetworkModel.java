/*
 * Gives the modeler plugin framework this extension's XML descriptors, one package, one metamodel
 * and one extension file, each found on the classpath through the current thread's context class
 * loader, and no domains.
 */
package fr.belmerix.gind.rio.extension.urban_rail_network;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginUrbanRailNetworkModel extends AbstractMetaModelPlugin {
    @Override
    public List<URL> getPackages() {
        // If the resource is missing, getResource returns null and Arrays.asList keeps it, so the
        // list holds one null entry rather than being empty.
        return Arrays.asList(new URL[]{Thread.currentThread().getContextClassLoader()
                .getResource("model/extension_urban_rail_network_model/Urban_Rail_NetworkContextAndPartners_Package.xml")});
    }

    @Override
    public List<URL> getMetaModels() {
        return Arrays.asList(new URL[]{Thread.currentThread().getContextClassLoader()
                .getResource("model/extension_urban_rail_network_model/Urban_Rail_Network_MetaModel.xml")});
    }

    @Override
    public List<URL> getDomains() {
        // An immutable empty list, so callers cannot add domains to it.
        return List.of();
    }

    @Override
    public List<URL> getExtensions() {
        return Arrays.asList(new URL[]{Thread.currentThread().getContextClassLoader()
                .getResource("model/extension_urban_rail_network_model/Urban_Rail_Network_Extension.xml")});
    }
}
