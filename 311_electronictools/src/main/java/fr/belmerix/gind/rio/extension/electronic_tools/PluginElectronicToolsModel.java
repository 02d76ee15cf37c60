/*
 * Gives a modeler plugin the classpath URLs of the electronic-tools package, meta-model and
 * extension XML files, and no domain files.
 */
package fr.belmerix.gind.rio.extension.electronic_tools;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginElectronicToolsModel extends AbstractMetaModelPlugin {

	@Override
	public List<URL> getPackages() {
		// The current thread's context class loader resolves the path from its classpath root, so
		// the XML must be visible to that loader.
		return Arrays.asList(Thread.currentThread().getContextClassLoader()
				.getResource("model/extension_electronic_tools_model/Electronic_ToolsContextAndPartners_Package.xml"));
	}

	@Override
	public List<URL> getMetaModels() {
		return Arrays.asList(Thread.currentThread().getContextClassLoader()
				.getResource("model/extension_electronic_tools_model/Electronic_Tools_MetaModel.xml"));
	}

	@Override
	public List<URL> getDomains() {
		// An immutable empty list, so this plugin adds no domain files.
		return List.of();
	}

	@Override
	public List<URL> getExtensions() {
		return Arrays.asList(Thread.currentThread().getContextClassLoader()
				.getResource("model/extension_electronic_tools_model/Electronic_Tools_Extension.xml"));
	}

}
