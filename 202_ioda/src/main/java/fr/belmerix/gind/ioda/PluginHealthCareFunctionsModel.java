/*
 * Plugin whose only behaviour is naming a generated meta-model XML resource as its main resource.
 */
package fr.belmerix.gind.ioda;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;

public class PluginHealthCareFunctionsModel  extends AbstractPlugin {
    @Override
    public URL getMainResource() {
        // Looked up on the thread's context class loader, which yields null if the path is absent.
        return Thread.currentThread().getContextClassLoader()
                .getResource("conf/generated/healthcare-functions/conf/MetaModel.xml");
    }
}
