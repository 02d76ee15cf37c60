/*
 * Supplies the meta-model plugin with three classpath XML resources: a package definition, the
 * core meta-model and an empty domain, each returned as a one-element list.
 */
package fr.belmerix.gind.rio;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginCoreMetaModel extends AbstractMetaModelPlugin {

    public static String CORE_NAMESPACE = "http://fr.belmerix.gind/core-model";

    @Override
    public List<URL> getPackages() {
        // Resolved through the calling thread's context class loader; a missing resource yields a
        // list holding one null, not an empty list.
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/core_meta_model/CoreContext_Package.xml"));
    }

    @Override
    public List<URL> getMetaModels() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/core_meta_model/Core_MetaModel.xml"));
    }

    @Override
    public List<URL> getDomains() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/core_meta_model/Empty_Domain.xml"));
    }
}
