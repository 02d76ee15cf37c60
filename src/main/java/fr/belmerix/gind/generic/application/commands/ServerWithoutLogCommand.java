/*
 * Runs the standard server command after emptying the appenders of the Logback access request log,
 * so no request is written to that log.
 */
package fr.belmerix.gind.generic.application.commands;

import io.dropwizard.Application;
import io.dropwizard.Configuration;
import io.dropwizard.cli.ServerCommand;
import io.dropwizard.request.logging.LogbackAccessRequestLogFactory;
import io.dropwizard.server.AbstractServerFactory;
import io.dropwizard.setup.Environment;

import java.util.ArrayList;

import net.sourceforge.argparse4j.inf.Namespace;

/**
 * "serverWithoutLog": runs the application as a server, as "server" does, without logging each
 * request it serves.
 */
public class ServerWithoutLogCommand extends ServerCommand<Configuration> {

	public ServerWithoutLogCommand(Application<Configuration> application) {
		super(application, "serverWithoutLog", "Runs the application as an HTTP server, without a request log");
	}

	@Override
	protected void run(Environment environment, Namespace namespace, Configuration configuration) throws Exception {
		// The appenders are emptied only when the server factory is an AbstractServerFactory whose
		// request log factory is the Logback access one; otherwise the command runs unchanged.
		if (configuration.getServerFactory() instanceof AbstractServerFactory
				&& ((AbstractServerFactory) configuration.getServerFactory()).getRequestLogFactory() instanceof LogbackAccessRequestLogFactory) {
			((LogbackAccessRequestLogFactory) ((AbstractServerFactory) configuration.getServerFactory()).getRequestLogFactory()).setAppenders(new ArrayList<>());
		}
		// This must come after the appenders are emptied, because the server and its request log
		// are built from the configuration during this call.
		super.run(environment, namespace, configuration);
	}
}
