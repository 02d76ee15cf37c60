/*
 * Supplies the modeler plugin framework with the industry model's bundled XML resources, resolved
 * through the current thread's context class loader: one package, one metamodel, one extension and
 * no domains.
 */
package fr.belmerix.gind.rio.extension.industry;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginIndustryModel extends AbstractMetaModelPlugin {

    @Override
    public List<URL> getPackages() {
        // If the resource is absent, getResource returns null, so this list holds one null element
        // rather than being empty.
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_industry_model/IndustryContextAndPartners_Package.xml"));
    }

    @Override
    public List<URL> getMetaModels() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_industry_model/Industry_MetaModel.xml"));
    }

    @Override
    public List<URL> getDomains() {
        // The empty list is immutable.
        return List.of();
    }

    @Override
    public List<URL> getExtensions() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_industry_model/Industry_Extension.xml"));
    }

}
