/*
 * Supplies this plugin's model files as classpath URLs found through the current thread's context
 * class loader: one package, one metamodel, one extension and no domains.
 */
package fr.belmerix.gind.rio.extension.skateboard;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginSkateboardModel extends AbstractMetaModelPlugin {

    @Override
    public List<URL> getPackages() {
        // Looked up on every call; a missing resource gives a one-element list holding null.
        return Arrays.asList(Thread.currentThread().getContextClassLoader()
                .getResource("model/extension_skateboard_model/SkateboardContextAndPartners_Package.xml"));
    }

    @Override
    public List<URL> getMetaModels() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader()
                .getResource("model/extension_skateboard_model/Skateboard_MetaModel.xml"));
    }

    @Override
    public List<URL> getDomains() {
        // Empty and unmodifiable, so no domain files are contributed.
        return List.of();
    }

    @Override
    public List<URL> getExtensions() {
        // Uses the same folder and loader as the other getters.
        return Arrays.asList(Thread.currentThread().getContextClassLoader()
                .getResource("model/extension_skateboard_model/Skateboard_Extension.xml"));
    }
}
