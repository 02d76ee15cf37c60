/*
 * Base class for Dropwizard applications. Loading the class registers extra object factories with
 * the shared JSON JAXB context and reads logging settings from logger.properties. boot(conf) must
 * come first: it builds the YML config, may start an embedded MongoDB, and loads the application
 * model. initialize reads that model's menu bar colours. run then publishes context entries,
 * registers the REST resources, the chat websocket servlet and an optional SOAP command service,
 * calls the subclass hook doRun, and registers every collected resource. stop shuts down the
 * servers and the shared embedded MongoDB.
 */
package fr.belmerix.gind.generic.application;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.commons.utils.cxf.Server;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.database.mongodb.embedded.EmbeddedMongoDb;
import fr.belmerix.gind.generic.application.bundles.AssetsInterceptorBundle;
import fr.belmerix.gind.generic.application.bundles.modifier.ApplicationNameModifierResource;
import fr.belmerix.gind.generic.application.bundles.modifier.BootstrapCSSModifierResource;
import fr.belmerix.gind.generic.application.bundles.modifier.ExternalModifierResource;
import fr.belmerix.gind.generic.application.commands.ServerWithoutLogCommand;
import fr.belmerix.gind.generic.application.configuration.YMLConfigGenerator;
import fr.belmerix.gind.generic.application.resources.ApplicationContextResource;
import fr.belmerix.gind.generic.application.resources.DefaultResource;
import fr.belmerix.gind.generic.application.resources.websocket.chat.ChatServerServlet;
import fr.belmerix.gind.generic.application.resources.websocket.pubsub.PubSubServerServlet;
import fr.belmerix.gind.generic.application.soap.WebsocketCommandImpl;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.usecases.UsecasesManager;
import fr.weltavo.emac.websocket.command.WebsocketCommand;

import io.dropwizard.Application;
import io.dropwizard.Configuration;
import io.dropwizard.assets.AssetsBundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.servlet.ServletRegistration;

import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.w3c.dom.Document;

public abstract class GenericApplicationService extends Application<Configuration> {

	private static Logger LOG = Logger.getLogger(GenericApplicationService.class.getName());

	/**
	 * Set by boot and read by initialize and run; it stays null until boot has run.
	 */
	protected GJaxbApplication application = null;
	protected fr.belmerix.gind.launcher.Configuration conf = null;
	protected File ymlConfig = null;
	/**
	 * Shared with ApplicationContextResource; this class puts "application", "redirect" and
	 * "usecases" into it.
	 */
	protected Map<String, Object> context = new HashMap<String, Object>();
	private List<Class<?>> webSocketResources = new ArrayList<Class<?>>();
	protected UsecasesManager usecasesManager = null;
	private ServletRegistration.Dynamic pubSubWebsocket = null;
	/**
	 * Static, so every instance in the JVM shares one embedded server; null means none has been
	 * started or it was stopped.
	 */
	private static EmbeddedMongoDb embeddedMongoDB = null;

	private Environment environment = null;
	private RestResourceManager resourcesManager = null;
	protected AssetsInterceptorBundle interceptorBundle = null;

	protected WebsocketCommand websocketCommand = null;
	protected Server websocketCommandServer = null;

	static {
		// Runs once per class load; a failure here aborts class initialization as a
		// RuntimeException.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(fr.belmerix.gind.websocket.command.ObjectFactory.class,
					fr.belmerix.gind.application.model.ObjectFactory.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		// load logger configuration
		try (InputStream configFile = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("logger.properties")) {

			// Any exception while opening or reading the file is caught, and only warnings are
			// printed, so the class still loads with default logging.
			LogManager.getLogManager().readConfiguration(configFile);
			System.out.println("Configuration file open: "
					+ Thread.currentThread().getContextClassLoader().getResource("logger.properties"));
		}
		catch (Exception ex) {
			System.err.println("WARNING: Could not open configuration file at: "
					+ Thread.currentThread().getContextClassLoader().getResource("logger.properties"));
			System.err.println("WARNING: Logging not configured (console output only)");
		}

	}

	public GenericApplicationService() throws Exception {
		this(new HashMap<String, Object>());
	}

	/**
	 * The caller's map is kept as is, not copied. usecasesManager is built from getName(), so a
	 * subclass override of getName is already used here.
	 */
	public GenericApplicationService(Map<String, Object> context) throws Exception {
		this.context = context;
		usecasesManager = new UsecasesManager(getName());
	}

	/**
	 * Returns the application name
	 */
	public String getName() {
		return "generic-application";
	}

	/**
	 * Returns the path of the main page
	 */
	public String getShortPath() {
		return "/webjars/gind/generic/application/generic-application.html";
	}

	/**
	 * Returns the main redirection, stored in the context under "redirect"
	 */
	public String getMainRedirection() {
		return "DefaultPage";
	}

	/**
	 * Order matters: the YML config is generated first, conf is stored before the MongoDB check
	 * reads it, and the application model is loaded last.
	 */
	public void boot(fr.belmerix.gind.launcher.Configuration conf) throws Exception {
		try {

			// Get configuration from config repository
			File confRepo = new File("../conf").getCanonicalFile();
			// The classpath logger.properties is the default; ../conf/logger.properties, resolved
			// from the working directory, takes precedence when it exists.
			URL logger = Thread.currentThread().getContextClassLoader().getResource("logger.properties");
			File loggerFile = new File(confRepo, "logger.properties");
			if (loggerFile.exists()) {
				logger = loggerFile.toURI().toURL();
			}
			this.ymlConfig = YMLConfigGenerator.generate(conf.getUrl(), logger);

			this.conf = conf;

			// check embedded mongodb
			if (this.conf.getProperties().get("mongodb-database-embedded") != null
					&& Boolean.valueOf(this.conf.getProperties().get("mongodb-database-embedded").toString())) {
				LOG.info("Start embedded mongoDB");
				startEmbeddedMongDB(false);
			}

			// Default application :
			this.application = generateJaxbApplication(getName(), conf, context);

		} catch (SOAException e) {
			throw new UncheckedException(e);
		}
	}

	public static GJaxbApplication generateJaxbApplication(String name, fr.belmerix.gind.launcher.Configuration conf,
			Map<String, Object> context) throws Exception {
		// The "application" property is resolved against the directory holding the configuration
		// file. For example, conf at /srv/app/conf.yml with application=model/app.xml gives
		// /srv/app/model/app.xml.
		URL applicationModel = new File(
				new File(conf.getUrl().toURI()).getParentFile().getCanonicalFile(),
				(String) conf.getProperties().get("application")).getCanonicalFile().toURI().toURL();

		String bufferApplication = FileUtil.getContents(applicationModel.openStream());
		// replace name with current application name
		bufferApplication = bufferApplication.replace("##application_name##", name);
		Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder()
				.parse(new ByteArrayInputStream(bufferApplication.getBytes()));
		/////////////////////////////////////////////////////////////
		// Get extension from default application model
		////////////////////////////////////////////////////////////
		GJaxbApplication application = SOAJAXBContext.getInstance()
				.unmarshallDocument(doc,
						GJaxbApplication.class);
		// Guarantees non-null extensions, so later code can add to them without a null check.
		if (application.getExtensions() == null) {
			application.setExtensions(new GJaxbApplication.Extensions());
		}

		// Also published in the caller's context under "application".
		context.put("application", application);
		return application;
	}

	public File getYmlConfig() {
		return ymlConfig;
	}

	/**
	 * Dereferences application.getMenuBar(), so boot must have set application first. The
	 * interceptor bundle gets the webjars resource path, the URL path /<name>/webjars, and three
	 * modifiers built from the menu bar colours and the application name.
	 */
	public void initialize(Bootstrap<Configuration> bootstrap) {
		bootstrap.addCommand(new ServerWithoutLogCommand(this));
		bootstrap.addBundle(new AssetsBundle());
		interceptorBundle = new AssetsInterceptorBundle(
				"/META-INF/resources/webjars",
				"/" + getName() + "/webjars",
				new BootstrapCSSModifierResource(application.getMenuBar().getBackgroundColor(),
						application.getMenuBar().getBackgroundColorFocus(),
						application.getMenuBar().getFontColor(), application.getMenuBar().getFontColorFocus()),
				new ExternalModifierResource(getName()),
				new ApplicationNameModifierResource(getName()));
		
		bootstrap.addBundle(interceptorBundle);
	}

	public GJaxbApplication getApplication() {
		return application;
	}

	public Map<String, Object> getContext() {
		return context;
	}

	public void setContext(Map<String, Object> context) {
		this.context = context;
	}

	public fr.belmerix.gind.launcher.Configuration getConfiguration() {
		return this.conf;
	}

	public WebsocketCommand getWebsocketCommand() {
		return websocketCommand;
	}

	public void setConfiguration(fr.belmerix.gind.launcher.Configuration conf) {
		this.conf = conf;
	}

	/**
	 * Steps run in a fixed order. Context entries come first, then multipart support, the default
	 * resource and the chat servlet. The optional command service follows, then the context
	 * resource and the subclass hook.
	 */
	public void run(Configuration configuration, Environment env) throws Exception {
		context.put("redirect", getMainRedirection());
		// the use cases of the application, as JSON text
		context.put("usecases", usecasesManager.getUsecasesInJSON().toString());
		environment = env;

		// activate multi-part content
		env.jersey().register(MultiPartFeature.class);

		// create rest resource manager
		resourcesManager = new RestResourceManager(env);
		
		// add default resource
		resourcesManager.addResource(new DefaultResource());
		
		ServletRegistration.Dynamic websocket = env.servlets().addServlet("ws_chat", new ChatServerServlet());
		websocket.setAsyncSupported(true);
		websocket.addMapping("/ws/chat/*");

		/////////////////////////
		// WEBSOCKET COMMAND //
		/////////////////////////
		if (conf.getProperties().get("websocketCommandServicePort") != null) {
			this.websocketCommand = new WebsocketCommandImpl(conf.getPort());

			this.websocketCommandServer = CXFServerHelper.getService(
					"http://0.0.0.0:" + conf.getProperties().get("websocketCommandServicePort")
							+ "/WebsocketCommandService",
					WebsocketCommand.class, this.websocketCommand);
			this.websocketCommandServer.start();
			LOG.info("WebsocketCommandService started at: http://"
					+ IPUtil.createPrettyHost(conf.getHost(), null, null) + ":"
					+ conf.getProperties().get("websocketCommandServicePort") + "/WebsocketCommandService");
		}

		// add applications context resource
		resourcesManager.addResource(new ApplicationContextResource(this.application, context, conf));
		
		// run application specific setup
		this.doRun(configuration, env, resourcesManager);

		// Called after doRun, so resources added by the subclass are registered too.
		this.resourcesManager.registerAllResources();
		System.out.println("\n\nApplication started at : \n\t"
				+ new URI("http://" + conf.getHost() + ":" + conf.getPort() + "/" + getName() + getShortPath()) + "\n\n");
		LOG.info("\n\nApplication started at : \n\t"
				+ new URI("http://" + conf.getHost() + ":" + conf.getPort() + "/" + getName() + getShortPath()) + "\n\n");
	}

	/**
	 * Subclass hook; it receives the resource manager before registerAllResources runs.
	 */
	public abstract void doRun(Configuration configuration, Environment env, RestResourceManager resourcesManager) throws Exception;

	/**
	 * A command that fails is thrown to whoever runs the application, which goes on.
	 */
	@Override
	protected void onFatalError(Throwable t) {
		throw new UncheckedException(t);
	}

	/**
	 * Does nothing when a server is already held, so repeated calls from boot or from tests start
	 * only one; testMode is passed on to start.
	 */
	public static void startEmbeddedMongDB(boolean testMode) throws Exception {
		if (embeddedMongoDB == null) {
			LOG.info("Start Embedded MongoDB");
			embeddedMongoDB = new EmbeddedMongoDb();
			embeddedMongoDB.start(testMode);
		}
	}

	/**
	 * The same, on the MongoDB host and port of the configuration (mongodb-database-host, -port).
	 */
	public static void startEmbeddedMongDB(boolean testMode, fr.belmerix.gind.launcher.Configuration conf) throws Exception {
		// Same guard: an already running server is kept even if this conf names another host or
		// port.
		if (embeddedMongoDB == null) {
			LOG.info("Start Embedded MongoDB");
			embeddedMongoDB = new EmbeddedMongoDb(conf);
			embeddedMongoDB.start(testMode);
		}
	}

	public RestResourceManager getResourcesManager() {
		return this.resourcesManager;
	}

	/**
	 * Clears the field after stopping, so a later start creates a new server; if stop throws, the
	 * field stays set.
	 */
	public static void stopEmbeddedMongDB() throws Exception {
		if (embeddedMongoDB != null) {
			LOG.info("Stop Embedded MongoDB");
			embeddedMongoDB.stop();
			embeddedMongoDB = null;
		}
	}

	/**
	 * Activates the pubsub server (not activated by default)
	 */
	public void activatePubSubServerServlet(Environment environment) {
		if (this.pubSubWebsocket == null) {
			this.pubSubWebsocket = environment.servlets().addServlet("ws_pubsub", new PubSubServerServlet());
			this.pubSubWebsocket.setAsyncSupported(true);
			this.pubSubWebsocket.addMapping("/ws/pubsub/*");
		}

	}

	public void addWebSocketResources(Class<?> clazz) {
		this.webSocketResources.add(clazz);
	}

	/**
	 * Stops the admin server, then the application server, each only when the environment, its
	 * context and its server exist (environment stays null if run never ran). Then it stops the
	 * command server and the embedded MongoDB, which other instances share.
	 */
	public void stop() throws Exception {
		if (environment != null && environment.getAdminContext() != null && environment.getAdminContext().getServer() != null) {
			environment.getAdminContext().getServer().stop();
		}
		if (environment != null && environment.getApplicationContext() != null
				&& environment.getApplicationContext().getServer() != null)
			environment.getApplicationContext().getServer().stop();
		if (this.websocketCommandServer != null) {
			this.websocketCommandServer.stop();
			this.websocketCommandServer = null;
		}
		stopEmbeddedMongDB();
	}
}
