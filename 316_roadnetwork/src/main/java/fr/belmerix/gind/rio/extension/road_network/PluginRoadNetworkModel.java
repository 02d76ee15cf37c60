/*
 * Supplies the road network model files to the modeler plugin base class, with each getter
 * resolving one XML resource through the calling thread's context class loader and no domain files
 * given.
 */
package fr.belmerix.gind.rio.extension.road_network;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * Plugin adding the RoadNetwork metamodel and roadNetwork extension.
 */
public class PluginRoadNetworkModel extends AbstractMetaModelPlugin {

    /**
     * A missing resource makes getResource return null, giving a one-element list holding null.
     */
    public List<URL> getPackages() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_road_network_model/Road_NetworkContextAndPartners_Package.xml"));
    }

    public List<URL> getMetaModels() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_road_network_model/Road_Network_MetaModel.xml"));
    }



    @Override
    public List<URL> getDomains() {
        // List.of() returns an immutable empty list.
        return List.of();
    }

    @Override
    public List<URL> getExtensions() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_road_network_model/Road_Network_Extension.xml"));
    }

}
