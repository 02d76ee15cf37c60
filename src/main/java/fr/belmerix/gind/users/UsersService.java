/*
 * Sets up an application whose resources take the signed-in user: boot creates the client of the
 * users' storage, and doRun registers basic-auth filters that check credentials through it, then
 * adds the users resource. doRun uses the client boot sets, so boot has to run first.
 */
package fr.belmerix.gind.users;

import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.users.backend.UsersManagerClient;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.users.resources.UsersResource;

import io.dropwizard.auth.PolymorphicAuthDynamicFeature;
import io.dropwizard.auth.PolymorphicAuthValueFactoryProvider;
import io.dropwizard.auth.basic.BasicCredentialAuthFilter;
import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * An application whose resources serve signed-in users (@Auth DWUser or GJaxbUser): the users are those the
 * storage service of the configuration ("storage") keeps in its "users" collection.
 */
public class UsersService extends GenericApplicationService {

	/**
	 * Null until boot runs; used by the authenticator that doRun builds and by subclasses through
	 * getUsersClient.
	 */
	protected UsersManagerClient usersClient = null;

	public UsersService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public UsersService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
		// Users live in the collection "users" of the storage named by the configuration's
		// "storage" property.
		usersClient = new UsersManagerClient("users", (String) conf.getProperties().get("storage"));
	}

	public UsersManagerClient getUsersClient() {
		return usersClient;
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		// resources take the signed-in user as a DWUser or as its GJaxbUser
		UsersAuthenticator authenticator = new UsersAuthenticator(usersClient);
		// One filter per principal type; the GJaxbUser filter calls the same authenticator and
		// unwraps the user, so both accept the same credentials, under a realm named after the
		// application.
		environment.jersey().register(new PolymorphicAuthDynamicFeature<>(Map.of(DWUser.class,
				new BasicCredentialAuthFilter.Builder<DWUser>().setAuthenticator(authenticator).setRealm(getName()).buildAuthFilter(), GJaxbUser.class,
				new BasicCredentialAuthFilter.Builder<GJaxbUser>().setAuthenticator(credentials -> authenticator.authenticate(credentials).map(DWUser::getUser)).setRealm(getName()).buildAuthFilter())));
		// Lets @Auth parameters of either type be injected.
		environment.jersey().register(new PolymorphicAuthValueFactoryProvider.Binder<>(Set.of(DWUser.class, GJaxbUser.class)));
		resourcesManager.addResource(new UsersResource());
	}
}
