package fr.belmerix.gind.generic.application.launcher;

import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

/**
 * Runs one application alone, as a suite runs several: booted with the configuration, then run
 * with its Dropwizard settings.
 */
public abstract class GenericApplicationLauncher extends AbstractLauncher {

	private GenericApplicationService application = null;

	protected abstract GenericApplicationService createApplication() throws Exception;

	@Override
	public void startRunner(Configuration conf) throws Exception {
		application = createApplication();
		application.boot(conf);
		application.run(new String[] { "server", application.getYmlConfig().getCanonicalPath() });
	}

	@Override
	public void stopRunner() throws Exception {
		if (application != null) {
			application.stop();
		}
	}
}
