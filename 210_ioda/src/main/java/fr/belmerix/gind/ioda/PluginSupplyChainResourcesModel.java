/*
 * Plugin whose main resource is the supply chain resources meta-model XML, found on the classpath.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginSupplyChainResourcesModel extends AbstractPlugin {

    @Override
    public URL getMainResource() {
        // Resolved through the thread's context class loader; yields null when the file is absent.
        return Thread.currentThread().getContextClassLoader().getResource("conf/generated/supplychain-resources/conf/MetaModel.xml");
    }
}
