/*
 * Supplies a metamodel plugin with the crisis-model XML resources (container views, metamodels and
 * one domain file), each looked up on the current thread's context class loader at call time.
 */
package fr.belmerix.gind.rio;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginCrisisModel extends AbstractMetaModelPlugin {

	public List<URL> getPackages() {
		// Arrays.asList gives a fixed-size list, so callers cannot add or remove entries; a
		// resource absent from the class path appears as a null element.
		return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/crisis/CrisisContext_ContainerView.xml"),
				Thread.currentThread().getContextClassLoader().getResource("model/crisis/CrisisFunctions_ContainerView.xml"),
				Thread.currentThread().getContextClassLoader().getResource("model/crisis/CrisisObjectives_ContainerView.xml"),
				Thread.currentThread().getContextClassLoader().getResource("model/crisis/CrisisProcess_ContainerView.xml"),
				Thread.currentThread().getContextClassLoader().getResource("model/crisis/CrisisResources_ContainerView.xml"),
				Thread.currentThread().getContextClassLoader().getResource("model/crisis/CrisisRisks_ContainerView.xml"));
	}

	public List<URL> getMetaModels() {
		// Resources are looked up again on every call; nothing is cached.
		return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/crisis/CrisisContext_MetaModel.xml"),
				Thread.currentThread().getContextClassLoader().getResource("model/crisis/CrisisFunctions_MetaModel.xml"),
				Thread.currentThread().getContextClassLoader().getResource("model/crisis/CrisisObjectives_MetaModel.xml"));
	}

	public List<URL> getDomains() {
		// Wraps the single domain file in a one-element list.
		return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/crisis/Crisis_Domain.xml"));
	}
}
