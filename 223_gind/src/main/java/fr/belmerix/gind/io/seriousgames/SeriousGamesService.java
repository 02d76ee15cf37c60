/*
 * Runs the users service setup, then adds a redirect entry to the shared context and registers two
 * Jersey resources: one serves the global context and one forwards resource commands over SOAP.
 */
package fr.belmerix.gind.io.seriousgames;

import io.dropwizard.Configuration;
import io.dropwizard.setup.Environment;

import fr.belmerix.gind.io.seriousgames.resources.SeriousGamesCommandResource;
import fr.belmerix.gind.io.seriousgames.resources.SeriousGamesContextResource;
import fr.belmerix.gind.users.UsersService;

import java.util.Map;

public class SeriousGamesService extends UsersService {

	public SeriousGamesService() throws Exception {
	}

	public SeriousGamesService(Map<String, Object> ctx) throws Exception {
		super(ctx);
	}

	@Override
	public void run(Configuration configuration, Environment environment) throws Exception {
		super.run(configuration, environment);
		context.put("redirect", "Sig");
		environment.jersey().register(new SeriousGamesContextResource(application, context, conf));
		// The SOAP endpoint address comes from the sigCommandAddress configuration property.
		environment.jersey().register(new SeriousGamesCommandResource((String) conf.getProperties().get("sigCommandAddress")));
	}
}
