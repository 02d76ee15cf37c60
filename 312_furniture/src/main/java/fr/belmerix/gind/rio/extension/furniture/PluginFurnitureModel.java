/*
 * Supplies a meta-model plugin with its furniture XML resources: a package file, a meta-model file
 * and an extension file, each looked up on the current thread's context class loader, and no
 * domain files.
 */
package fr.belmerix.gind.rio.extension.furniture;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginFurnitureModel extends AbstractMetaModelPlugin {

	@Override
	public List<URL> getPackages() {
		// getResource yields null for a missing resource, so the list then holds one null entry
		// rather than being empty.
		return Arrays.asList(
				// Partenaires Furniture
				Thread.currentThread().getContextClassLoader().getResource("model/extension_furniture_model/FurnitureContextAndPartners_Package.xml"));
	}

	@Override
	public List<URL> getMetaModels() {
		return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_furniture_model/Furniture_MetaModel.xml"));
	}

	@Override
	public List<URL> getDomains() {
		// Empty and immutable.
		return List.of();
	}

	@Override
	public List<URL> getExtensions() {
		return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_furniture_model/Furniture_Extension.xml"));
	}

}
