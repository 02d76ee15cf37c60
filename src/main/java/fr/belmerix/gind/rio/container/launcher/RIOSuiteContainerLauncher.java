package fr.belmerix.gind.rio.container.launcher;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.rio.container.RIOSuiteAbstractContainer;
import fr.belmerix.gind.rio.container.RIOSuiteContainerFactory;
import fr.belmerix.gind.rio.container.RIOSuiteProfile;
import fr.belmerix.gind.rio.container.config.ConfigurationUnifier;

import java.io.File;
import java.util.Map;

/**
 * Starts the R-IO container with the profile of the setting rio-container-profile (DESIGN when
 * absent): the default settings of its applications and services (class path
 * conf/generated/<component>/conf/config.properties) unified into one file under the folder of the
 * setting rio-container-directory (./target/rio-container/ when absent), each setting
 * rio-container.<unified key> of this configuration put in place of that key, then the container
 * booted (back ends in waves, then the applications) and run.
 */
public class RIOSuiteContainerLauncher extends AbstractLauncher {

	private RIOSuiteAbstractContainer container = null;

	@Override
	public String getName() {
		return "R-IO Suite Container";
	}

	@Override
	public String getPromptName() {
		return "r-iocontainer";
	}

	@Override
	public String getInfo() {
		StringBuffer res = new StringBuffer();
		res.append("R-IO Suite Container informations:\n");
		if (container != null) {
			res.append("Configuration: " + new File(Configuration.CONFIG_PATH, Configuration.CONFIG_NAME).getAbsolutePath() + "\n");
			container.getWebappServicesToActivate().forEach(app -> res.append("\t- " + app.getName() + ": " + app.getApplicationUrl() + "\n"));
			container.getWebservices().forEach(ws -> res.append("\t- " + ws.getClass().getSimpleName() + ": " + ws.getAllAddresses() + "\n"));
		}
		return res.toString();
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		Configuration.CONFIG_PATH = conf.getProperties().get("rio-container-directory") != null ? conf.getProperties().get("rio-container-directory").toString() : "./target/rio-container/";
		RIOSuiteProfile profile = RIOSuiteProfile.valueOf(conf.getProperties().get("rio-container-profile") != null ? conf.getProperties().get("rio-container-profile").toString() : "DESIGN");
		container = RIOSuiteContainerFactory.create(profile);

		// the application model the applications' settings name (application=../../rio-application.xml)
		File applicationModel = new File(new File(Configuration.CONFIG_PATH, "generated"), "rio-application.xml");
		applicationModel.getParentFile().mkdirs();
		FileUtil.setContents(applicationModel, FileUtil.getContents(Thread.currentThread().getContextClassLoader().getResourceAsStream("conf/generated/rio-application.xml")));

		Configuration unified = ConfigurationUnifier.unify(container);
		for (Map.Entry<String, Object> entry : conf.getProperties().entrySet()) {
			if (entry.getKey().startsWith("rio-container.")) {
				unified.getProperties().put(entry.getKey().substring("rio-container.".length()), entry.getValue());
			}
		}
		container.boot(unified);
		container.run(false);
	}

	@Override
	public void stopRunner() throws Exception {
		if (container != null) {
			container.stop();
			container = null;
		}
	}

	public RIOSuiteAbstractContainer getContainer() {
		return container;
	}
}
