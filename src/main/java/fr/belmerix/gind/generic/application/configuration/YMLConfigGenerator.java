package fr.belmerix.gind.generic.application.configuration;

import fr.belmerix.gind.launcher.Configuration;

import java.io.File;
import java.net.URL;

/**
 * The Dropwizard settings of an application from its configuration file: it listens on the
 * configuration's port (see commons.utils.yaml.YMLConfigGenerator). The program logs through its
 * own logging settings, so the logger file is not read.
 */
public class YMLConfigGenerator {

	public static File generate(URL config, URL logger) throws Exception {
		String name = new File(config.getPath()).getName().replace(".properties", "");
		return new File(fr.belmerix.gind.commons.utils.yaml.YMLConfigGenerator.generate(new Configuration(config), name).toURI());
	}
}
