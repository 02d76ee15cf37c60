/*
 * Adds an optional SOAP command endpoint to the users service. After the parent run, if the
 * configuration has a modelerCommandServicePort property, it builds a ModelerCommandImpl from the
 * main port and publishes it through CXF. On stop, the service closes that endpoint before the
 * parent stops.
 */
package fr.belmerix.gind.modeler;

import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.commons.utils.cxf.Server;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.modeler.soap.ModelerCommandImpl;
import fr.belmerix.gind.users.UsersService;
import fr.weltavo.emac.modeler.command.ModelerCommand;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * A modeler: an application of signed-in users whose pages show models; when the configuration
 * gives modelerCommandServicePort, the services command its pages through ModelerCommandService.
 */
public class GenericModelerService extends UsersService {

	/**
	 * Both fields stay null when the port property is absent, and stop relies on that null to skip
	 * closing the endpoint.
	 */
	protected ModelerCommand modelerCommand = null;
	protected Server commandServer = null;

	public GenericModelerService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public GenericModelerService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		// The parent run comes first, so if it throws, no command endpoint is started.
		super.doRun(configuration, environment, resourcesManager);
		if (conf.getProperties().get("modelerCommandServicePort") != null) {
			// The implementation receives the application's own port, not the command port.
			modelerCommand = new ModelerCommandImpl(conf.getPort());
			// The endpoint listens on every local interface, at the configured port and under the
			// path /ModelerCommandService. The property value is joined into the URL as text, so a
			// value of 9090 gives port 9090.
			commandServer = CXFServerHelper.getService("http://0.0.0.0:" + conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService", ModelerCommand.class, modelerCommand);
			commandServer.start();
		}
	}

	@Override
	public void stop() throws Exception {
		// This is null when doRun did not start the endpoint, for example when the port property
		// was missing.
		if (commandServer != null) {
			commandServer.stop();
		}
		// The parent is stopped last, after the command endpoint is closed.
		super.stop();
	}
}
