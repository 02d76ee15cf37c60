package fr.belmerix.gind.r.ioga;

import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.generic.application.soap.WebsocketCommandImpl;
import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.generic.application.users.DWUserAuthenticator;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.gov.core.client.SystemGovClient;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.rio.dw.resources.gov.ProcessResource;
import fr.weltavo.emac.gov.system_gov.SystemGov;
import fr.weltavo.emac.websocket.command.WebsocketCommand;

import io.dropwizard.auth.AuthDynamicFeature;
import io.dropwizard.auth.AuthValueFactoryProvider;
import io.dropwizard.auth.basic.BasicCredentialAuthFilter;
import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The R-IO application every other one is built on (r-ioga): its users are the User nodes of the
 * governance's system (setting governance = http://host:port/gov, signed in with basic
 * credentials: login and password), its context (RIOGAApplicationContext) answers /globalcontext,
 * and results pushed by the services reach its pages through WEB_SOCKET_COMMAND (the
 * WebsocketCommand SOAP service when websocketCommandServicePort is set, else the same command
 * called in process).
 */
public class RIOGAService extends DWApplicationService {

	private static Logger LOG = LoggerFactory.getLogger(RIOGAService.class.getName());

	protected WebsocketCommand WEB_SOCKET_COMMAND = null;
	protected SystemGov systemClient = null;
	protected ProcessResource processResource = null;

	public RIOGAService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public RIOGAService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-ioga";
	}

	public String getRedirection() {
		return "/rioga";
	}

	@Override
	public String getShortPath() {
		return "/webjars/gind/rio/rio.html";
	}

	@Override
	public RIOGAApplicationContext createApplicationContext() throws Exception {
		return new RIOGAApplicationContext(this);
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
		this.systemClient = SystemGovClient.createClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_collaborations"));
	}

	public SystemGov getSystemClient() {
		return systemClient;
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		super.doRun(configuration, environment, resourcesManager);
		WEB_SOCKET_COMMAND = websocketCommand != null ? websocketCommand : new WebsocketCommandImpl(conf.getPort());

		environment.jersey().register(new AuthDynamicFeature(new BasicCredentialAuthFilter.Builder<DWUser>().setAuthenticator(new DWUserAuthenticator(systemClient)).setRealm(getName()).buildAuthFilter()));
		environment.jersey().register(new AuthValueFactoryProvider.Binder<>(DWUser.class));

		processResource = new ProcessResource(conf);
		resourcesManager.addResource(processResource);
		LOG.debug(getName() + " resources: " + resourcesManager.getResources());
	}

}
