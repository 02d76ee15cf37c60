/*
 * Gives a meta-model plugin the classpath locations of the electrical network package, meta-model
 * and extension XML descriptors, and no domain files. Each location is looked up through the
 * current thread's context class loader.
 */
package fr.belmerix.gind.rio.extension.electrical_network;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginElectricalNetworkModel extends AbstractMetaModelPlugin {

    @Override
    public List<URL> getPackages() {
        // The path is built by joining constant parts. If the resource is absent, getResource
        // returns null, so the list then holds a single null element.
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_" + "electrical_network" + "_model/" + "Electrical_NetworkContextAndPartners_Package.xml"));
    }

    @Override
    public List<URL> getMetaModels() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_" + "electrical_network" + "_model/" + "Electrical_Network_MetaModel.xml"));
    }

    @Override
    public List<URL> getDomains() {
        return List.of();
    }

    @Override
    public List<URL> getExtensions() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_" + "electrical_network" + "_model/" + "Electrical_Network_Extension.xml"));
    }

}
