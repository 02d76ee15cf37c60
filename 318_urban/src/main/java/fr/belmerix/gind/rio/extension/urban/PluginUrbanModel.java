/*
 * Points the plugin framework at the urban extension's classpath XML files: one package, one
 * metamodel, one extension file, and no domains.
 */
package fr.belmerix.gind.rio.extension.urban;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginUrbanModel extends AbstractMetaModelPlugin {

	public PluginUrbanModel() {
	}

	@Override
	public List<URL> getPackages() {
		// Looked up via the current thread's context class loader; a missing file makes
		// getResource return null, leaving a one-element list holding null.
		return Arrays.asList(Thread.currentThread().getContextClassLoader()
				.getResource("model/extension_urban_model/UrbanContextAndPartners_Package.xml")
		);
	}

	@Override
	public List<URL> getMetaModels() {
		return Arrays.asList(Thread.currentThread().getContextClassLoader()
				.getResource("model/extension_urban_model/Urban_MetaModel.xml"));
	}

	@Override
	public List<URL> getDomains() {
		// Empty and immutable.
		return List.of();
	}

	@Override
	public List<URL> getExtensions() {
		return Arrays.asList(
				Thread.currentThread().getContextClassLoader()
						.getResource("model/extension_urban_model/Urban_Extension.xml")
		);
	}

}
