/*
 * Supplies a metamodel plugin with classpath locations of one container-view XML resource and five
 * crisis-context metamodel XML resources, each resolved through the current thread's context class
 * loader.
 */
package fr.belmerix.gind.rio;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginCrisisAddonsModel extends AbstractMetaModelPlugin {

	@Override
	public List<URL> getPackages() {
		// Arrays.asList gives a fixed-size list, and getResource yields null for a missing
		// resource, so an absent file becomes a null element.
		return Arrays
				.asList(Thread.currentThread().getContextClassLoader().getResource("model/crisis/addons/context/CrisisContext_Addons_ContainerView.xml"));
	}

	@Override
	public List<URL> getMetaModels() {
		return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/crisis/addons/context/CrisisContext_Area_MetaModel.xml"),
				Thread.currentThread().getContextClassLoader().getResource("model/crisis/addons/context/CrisisContext_Building_MetaModel.xml"),
				Thread.currentThread().getContextClassLoader().getResource("model/crisis/addons/context/CrisisContext_Network_MetaModel.xml"),
				Thread.currentThread().getContextClassLoader().getResource("model/crisis/addons/context/CrisisContext_Road_MetaModel.xml"),
				Thread.currentThread().getContextClassLoader().getResource("model/crisis/addons/context/CrisisContext_Water_MetaModel.xml"));
	}

	@Override
	public List<URL> getDomains() {
		// Callers receive null here rather than a list.
		return null;
	}
}
