/*
 * Supplies a meta-model plugin whose only contribution is one meta-model XML resource, located
 * through the thread context class loader; packages and domains stay empty.
 */
package fr.belmerix.gind.rio;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginSystemMetaModel extends AbstractMetaModelPlugin {

	public static String SYSTEM_NAMESPACE = "http://fr.belmerix.gind/system";

	@Override
	public List<URL> getPackages() {
		return Arrays.asList();
	}

	@Override
	public List<URL> getMetaModels() {
		// The lookup runs on every call, and getResource yields null if the path is absent, giving
		// a one-element list holding null.
		return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/system/System_MetaModel.xml"));
	}

	@Override
	public List<URL> getDomains() {
		return Arrays.asList();
	}

}
