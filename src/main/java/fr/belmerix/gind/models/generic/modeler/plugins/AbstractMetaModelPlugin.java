package fr.belmerix.gind.models.generic.modeler.plugins;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;

import java.net.URL;
import java.util.List;

/**
 * A plug-in bringing packages, meta-models, domains and extensions as classpath resources. It is
 * found by the commons PluginsManager; its main resource is its meta-model.
 */
public abstract class AbstractMetaModelPlugin extends AbstractPlugin {

	public abstract List<URL> getPackages();

	public abstract List<URL> getMetaModels();

	public abstract List<URL> getDomains();

	public List<URL> getExtensions() {
		return List.of();
	}

	@Override
	public URL getMainResource() {
		return getMetaModels().get(0);
	}
}
