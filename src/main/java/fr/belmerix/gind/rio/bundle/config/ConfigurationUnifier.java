package fr.belmerix.gind.rio.bundle.config;

import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.rio.bundle.RIOSuiteAbstractBundle;
import fr.belmerix.gind.rio.container.RIOSuiteAbstractContainer;

import java.io.File;

/**
 * The configuration unifier of the bundle form of the R-IO suite (303's RIOSuiteAbstractBundle):
 * 305's unifier (rio.container.config) on the bundle's applications, services and unified
 * configuration.
 */
public class ConfigurationUnifier extends fr.belmerix.gind.rio.container.config.ConfigurationUnifier {

	public static Configuration desunify(String componentName, final RIOSuiteAbstractBundle bundle, File configFile) throws Exception {
		RIOSuiteAbstractContainer view = new RIOSuiteAbstractContainer(bundle.getWebappServicesToActivate(), bundle.getSoapServicesToActivate()) {
			@Override
			public Configuration getUnifiedConf() {
				return bundle.getUnifiedConf();
			}
		};
		return desunify(componentName, view, configFile);
	}

	public static Configuration unify(RIOSuiteAbstractBundle bundle) throws Exception {
		return unify(bundle.getWebappServicesToActivate(), bundle.getSoapServicesToActivate());
	}
}
