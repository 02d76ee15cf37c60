/*
 * Points a meta-model plugin at the crisis model's classpath XML files: one package, one
 * meta-model and one domain file, plus no extensions, each looked up anew through the current
 * thread's context class loader.
 */
package fr.belmerix.gind.rio.domain.crisis;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginCrisisModel extends AbstractMetaModelPlugin {

    public static String CRISIS_DOMAIN_NAMESPACE = "http://fr.belmerix.gind/crisis-model";

    @Override
    public List<URL> getPackages() {
        // If the resource is absent, getResource returns null, so the list holds one null entry
        // rather than being empty.
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/crisis_model/CrisisObjectives_Package.xml"));
    }

    @Override
    public List<URL> getMetaModels() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/crisis_model/Crisis_MetaModel.xml"));
    }

    @Override
    public List<URL> getDomains() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/crisis_model/Crisis_Domain.xml"));
    }

    @Override
    public List<URL> getExtensions() {
        return List.of();
    }
}
