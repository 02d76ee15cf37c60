package fr.belmerix.gind.commons.utils.yaml;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.launcher.Configuration;

import java.io.File;
import java.net.URL;

/**
 * Writes the Dropwizard settings file of a REST application from the template on the class path:
 * the application listens on the configuration's port, its admin connector on the next one.
 */
public class YMLConfigGenerator {

	public static URL generate(Configuration config, String name) throws Exception {
		URL template = Thread.currentThread().getContextClassLoader().getResource("conf/configYML-template-without-swagger.yml");
		String buffer = FileUtil.getContents(template.openStream());
		buffer = buffer.replace("${applicationPort}", String.valueOf(config.getPort()));
		buffer = buffer.replace("${adminPort}", String.valueOf(config.getPort() + 1));
		File yml = File.createTempFile(name, ".yml");
		FileUtil.setContents(yml, buffer);
		return yml.getCanonicalFile().toURI().toURL();
	}
}
