/*
 * Supplies the production model to the modeler plugin base class as three class-path XML resources
 * (objectives package, metamodel and domain), with no extensions.
 */
package fr.belmerix.gind.rio.domain.production;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginProductionModel extends AbstractMetaModelPlugin {

    public static String LOGISTIC_DOMAIN_NAMESPACE = "http://fr.belmerix.gind/production-model";

    @Override
    public List<URL> getPackages() {
        // Looked up through the calling thread's context class loader on each call; a missing
        // resource gives a one-element list holding null.
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/production_model/ProductionObjectives_Package.xml"));
    }

    @Override
    public List<URL> getMetaModels() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/production_model/Production_MetaModel.xml"));
    }

    @Override
    public List<URL> getDomains() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/production_model/Production_Domain.xml"));
    }

    @Override
    public List<URL> getExtensions() {
        // Immutable and empty, so no extensions are declared.
        return List.of();
    }

}
