/*
 * Exposes the road freight transport model's XML resources to the plugin base class as three URL
 * lists: six container views, five metamodels and one domain, all found under model/rft on the
 * classpath. Each getter resolves its paths through the calling thread's context class loader at
 * call time, so the result depends on the loader active then.
 */
package fr.belmerix.gind.rio;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginRoadFreightTransportModel extends AbstractMetaModelPlugin {

    @Override
    public List<URL> getPackages() {
        // A path the loader cannot find yields a null element rather than an exception, since
        // getResource returns null and Arrays.asList accepts nulls.
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/rft/RFTContext_ContainerView.xml"),
                Thread.currentThread().getContextClassLoader().getResource("model/rft/RFTFunctions_ContainerView.xml"),
                Thread.currentThread().getContextClassLoader().getResource("model/rft/RFTObjectives_ContainerView.xml"),
                Thread.currentThread().getContextClassLoader().getResource("model/rft/RFTResources_ContainerView.xml"),
                Thread.currentThread().getContextClassLoader().getResource("model/rft/RFTRisks_ContainerView.xml"),
                Thread.currentThread().getContextClassLoader().getResource("model/rft/RFTProcess_ContainerView.xml"));
    }

    @Override
    public List<URL> getMetaModels() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/rft/RFTContext_MetaModel.xml"),
                Thread.currentThread().getContextClassLoader().getResource("model/rft/RFTFunctions_MetaModel.xml"),
                Thread.currentThread().getContextClassLoader().getResource("model/rft/RFTObjectives_MetaModel.xml"),
                Thread.currentThread().getContextClassLoader().getResource("model/rft/RFTOrganisation_MetaModel.xml"),
                Thread.currentThread().getContextClassLoader().getResource("model/rft/RFTResources_MetaModel.xml"));
    }

    @Override
    public List<URL> getDomains() {
        // The returned list is fixed-size, so callers cannot add or remove entries.
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/rft/RFT_Domain.xml"));
    }

}
