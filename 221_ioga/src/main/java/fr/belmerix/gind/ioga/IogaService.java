/*
 * Runs the "ioga" variant of the project editor service, and offers static client helpers that
 * post models, rules and process-deduction requests to a remote endpoint. The static initializer
 * registers extra JAXB object factories when the class loads, so generic models, metamodels and
 * reports can be converted to and from JSON. create fills a context with an AES token and the
 * user, constructs the service, then calls boot before run. boot writes the governance title into
 * the shared context, and doRun registers the IOPLAY modifier, the IODA populate interceptors and
 * a process generator registry. Each static helper serializes its input to JSON, sends it with an
 * AES Authorization header and throws on any status other than 200.
 */
package fr.belmerix.gind.ioga;

import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.json.JSONPrettyPrinter;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.gov.rules_gov.GJaxbPublishRules;
import fr.belmerix.gind.ioda.IodaCoreModelPopulateInterceptor;
import fr.belmerix.gind.ioda.IodaCrisisContextPopulateInterceptor;
import fr.belmerix.gind.ioda.IodaCrisisObjectivesPopulateInterceptor;
import fr.belmerix.gind.ioda.IodaCrisisPartnersPopulateInterceptor;
import fr.belmerix.gind.ioplay.bundles.modifier.AddSpecificDirectivesModifierResourceForIOPLAY;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.modeler.iosuite.project.IoSuiteProjectEditorService;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.process.generator.manager.ProcessGeneratorManagerResource;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.belmerix.gind.workflow.report.GJaxbReports;

import io.dropwizard.setup.Environment;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.json.JSONObject;

public class IogaService extends IoSuiteProjectEditorService {
	private static Logger LOG = Logger.getLogger(IogaService.class.getName());

	static {
		// A SOAException here is rethrown unchecked from the static block, so the class fails to
		// initialize and neither the service nor the static helpers can be used.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class<?>[] { ObjectFactory.class, fr.belmerix.gind.modeler.metamodel.ObjectFactory.class, fr.belmerix.gind.workflow.report.ObjectFactory.class });
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Starts from an empty mutable context, so no currentToken or currentUser is present unless
	 * later code adds them.
	 */
	public IogaService() throws Exception {
		this(new HashMap<>());
	}

	/**
	 * The map is passed straight to the parent, which is how create gets the token and user it
	 * stores into the service before construction.
	 */
	public IogaService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public String getName() {
		// The same name is passed to the IOPLAY modifier registered in doRun.
		return "ioga";
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		// The parent boots first, and the title is written afterwards, so it replaces any value
		// the parent stored under the same key.
		super.boot(conf);
		// Configure specificities of IoGA's governance
		this.context.put("governanceTitle", "IOGA");
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourceManager) throws Exception {
		// The parent registers its resources first, so the ModelsResource check below can find one
		// the parent already added.
		super.doRun(configuration, environment, resourceManager);

		// Add a specialized modifier with the IOPLAY entry point
		this.interceptorBundle.addModifierResource(new AddSpecificDirectivesModifierResourceForIOPLAY(getName(), this.conf, this.usersClient, this.usecasesManager, this.modelers,
				Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/ioplay/ioplay.html")));

		// Add the IODA populate interceptors to the models resource
		if (resourceManager.findResource(ModelsResource.class) == null) {
			// When no ModelsResource exists, one is created with the four IODA interceptors;
			// otherwise the same four are appended to the existing resource, so either branch ends
			// with all four present.
			resourceManager.addResource(new ModelsResource(this.conf, new ModelsResource.PopulateInterceptor[] { new IodaCoreModelPopulateInterceptor(this.conf), new IodaCrisisContextPopulateInterceptor(this.conf),
					new IodaCrisisObjectivesPopulateInterceptor(this.conf), new IodaCrisisPartnersPopulateInterceptor(this.conf) }));
		} else {
			((ModelsResource) resourceManager.findResource(ModelsResource.class)).addInterceptors(new IodaCoreModelPopulateInterceptor(this.conf));
			((ModelsResource) resourceManager.findResource(ModelsResource.class)).addInterceptors(new IodaCrisisContextPopulateInterceptor(this.conf));
			((ModelsResource) resourceManager.findResource(ModelsResource.class)).addInterceptors(new IodaCrisisObjectivesPopulateInterceptor(this.conf));
			((ModelsResource) resourceManager.findResource(ModelsResource.class)).addInterceptors(new IodaCrisisPartnersPopulateInterceptor(this.conf));
		}

		// Add a Process Generator manager/registry
		resourceManager.addResource(new ProcessGeneratorManagerResource(this.conf, this.context));
	}

	/**
	 * The context must hold the token and user before the constructor runs, since it is handed to
	 * the parent there; boot is called before run, and run receives the "server" command with the
	 * YAML path as its arguments.
	 */
	public static IogaService create(GJaxbUser user, URL config) throws Exception {
		Map<String, Object> context = new HashMap<>();

		// The token is the AES encryption of "email:" followed by the MD5 digest of the password.
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);

		IogaService iogaService = new IogaService(context);
		iogaService.boot(new Configuration(config));
		iogaService.run(new String[] { "server", iogaService.getYmlConfig().toString() });
		return iogaService;
	}

	/**
	 * Only the first knowledge space of the collaboration is sent, so an empty knowledge space
	 * list makes get(0) throw before any request is made.
	 */
	public static void publishModel(String publishAddress, URL gem, URL metaModel, GJaxbCollaboration collaboration, GJaxbUser user, boolean freeze) throws Exception {
		// Load jaxb models
		GJaxbGenericModel ts_model = SOAJAXBContext.getInstance()
				.unmarshallDocument(gem, GJaxbGenericModel.class);
		// Both documents are read through the XML JAXB context, then marshalled by the JSON
		// context whose factories the static block registered.
		GJaxbMetaModel ts_metaModel = SOAJAXBContext.getInstance()
				.unmarshallDocument(metaModel, GJaxbMetaModel.class);

		// Convert data to JSON
		String ts_jsonModel = JSONJAXBContext.getInstance().marshallAnyElement(ts_model);
		String ts_jsonMetaModel = JSONJAXBContext.getInstance().marshallAnyElement(ts_metaModel);

		JSONObject ts_obj = new JSONObject();
		// Only the object under the root key is kept, and it is stored as a JSON string rather
		// than a nested object, so the receiver gets the model as text inside the payload.
		ts_obj.put("model", new JSONObject(ts_jsonModel).get("genericModel").toString());
		ts_obj.put("metaModel", new JSONObject(ts_jsonMetaModel).get("metaModel").toString());
		ts_obj.put("collaborationName", collaboration.getName());
		ts_obj.put("knowledgeSpaceName", collaboration.getKnowledgeSpace().get(0).getName());
		ts_obj.put("freeze", freeze);

		System.out.println("OBJ JSON: \n" + ts_obj.toString());
		// create a post method to execute
		PostMethod ts_post = new PostMethod(publishAddress);
		System.out.println(publishAddress);
		// Unlike create, this token encrypts the email, a colon and the raw password, with no MD5
		// step.
		String token = new AES().encrypt(user.getEmail() + ":" + user.getPassword());
		ts_post.setRequestHeader("Authorization", "AES " + token);
		// Set json obj to request
		byte[] ts_body = ts_obj.toString().getBytes();
		// getBytes uses the platform default charset; the declared length comes from the same
		// array, so it matches the bytes sent.
		ts_post.setRequestEntity(new InputStreamRequestEntity(new ByteArrayInputStream(ts_body), ts_body.length));
		ts_post.setRequestHeader("Content-type", "application/json");
		HttpClient ts_httpclient = new HttpClient();
		try {
			// Any status other than 200, including other 2xx codes, is treated as failure; the
			// finally block releases the connection whether the call returns or throws.
			int ts_result = ts_httpclient.executeMethod(ts_post);
			System.out.println("************* result = " + ts_result);
			if (ts_result != 200) {
				throw new Exception("Impossible to pusblish model: " + gem);
			}
		} finally {
			ts_post.releaseConnection();
		}
	}

	/**
	 * Builds the same request as publishModel, but the whole marshalled rules JSON, root key
	 * included, goes under publishRules as a string, and the collaboration keys carry a "current"
	 * prefix.
	 */
	public static void publishRule(String publishAddress, URL rules, GJaxbCollaboration collaboration, GJaxbUser user) throws Exception {
		// Load jaxb models
		GJaxbPublishRules ts_model = SOAJAXBContext.getInstance().unmarshallDocument(rules,
				GJaxbPublishRules.class);

		// Convert data to JSON
		String ts_jsonModel = JSONJAXBContext.getInstance().marshallAnyElement(ts_model);

		JSONObject ts_obj = new JSONObject();
		ts_obj.put("publishRules", ts_jsonModel);
		ts_obj.put("currentCollaborationName", collaboration.getName());
		ts_obj.put("currentKnowledgeSpaceName", collaboration.getKnowledgeSpace().get(0).getName());

		System.out.println("OBJ JSON: \n" + ts_obj.toString());
		// create a post method to execute
		PostMethod ts_post = new PostMethod(publishAddress);
		System.out.println(publishAddress);
		String token = new AES().encrypt(user.getEmail() + ":" + user.getPassword());
		ts_post.setRequestHeader("Authorization", "AES " + token);
		// Set json obj to request
		byte[] ts_body = ts_obj.toString().getBytes();
		ts_post.setRequestEntity(new InputStreamRequestEntity(new ByteArrayInputStream(ts_body), ts_body.length));
		ts_post.setRequestHeader("Content-type", "application/json");
		HttpClient ts_httpclient = new HttpClient();
		try {
			int ts_result = ts_httpclient.executeMethod(ts_post);
			System.out.println("************* result = " + ts_result);
			if (ts_result != 200) {
				throw new Exception("Impossible to pusblish rules: " + rules);
			}
		} finally {
			ts_post.releaseConnection();
		}
	}

	/**
	 * Asks the remote service to deduce a process and returns the reports parsed from the
	 * response; only the generator's strategy name and class name are sent, not the generator's
	 * state.
	 */
	public static GJaxbReports deduceProcess(String publishAddress, GJaxbCollaboration collaboration, GJaxbUser user, AbstractProcessGenerator generator, Map<String, Object> specificData)
			throws Exception {
		JSONObject generatorJSON = new JSONObject();
		generatorJSON.put("name", generator.getDeductionStrategy().getName());
		generatorJSON.put("class", generator.getClass().getName());

		// Convert data to JSON
		JSONObject ts_obj = new JSONObject();
		ts_obj.put("processGenerator", generatorJSON.toString());
		ts_obj.put("currentCollaborationName", collaboration.getName());
		ts_obj.put("currentKnowledgeSpaceName", collaboration.getKnowledgeSpace().get(0).getName());
		JSONObject data = new JSONObject();
		// Each value is flattened with toString, so nested structures arrive as text, and a null
		// value throws NullPointerException here; an empty map sends "{}".
		for (Map.Entry<String, Object> entry : specificData.entrySet()) {
			data.put(entry.getKey(), entry.getValue().toString());
		}
		// The data object is also embedded as a string, so {"k":"v"} travels as the escaped text
		// "{\"k\":\"v\"}".
		ts_obj.put("data", data.toString());

		System.out.println("OBJ JSON: \n" + ts_obj.toString());
		// create a post method to execute
		PostMethod ts_post = new PostMethod(publishAddress);
		System.out.println(publishAddress);
		String token = new AES().encrypt(user.getEmail() + ":" + user.getPassword());
		ts_post.setRequestHeader("Authorization", "AES " + token);
		// Set json obj to request
		byte[] ts_body = ts_obj.toString().getBytes();
		ts_post.setRequestEntity(new InputStreamRequestEntity(new ByteArrayInputStream(ts_body), ts_body.length));
		ts_post.setRequestHeader("Content-type", "application/json");
		HttpClient ts_httpclient = new HttpClient();

		// Disable connection and socket timeouts: the deduction may take a long time
		ts_httpclient.getHttpConnectionManager().getParams().setConnectionTimeout(0);
		// In commons-httpclient a zero timeout means waiting without limit, so the calling thread
		// blocks until the server answers or the connection drops; the same limits are also set
		// through client parameters and setTimeout.
		ts_httpclient.getHttpConnectionManager().getParams().setSoTimeout(0);
		// Disables Nagle buffering, so small packets are sent without delay.
		ts_httpclient.getHttpConnectionManager().getParams().setTcpNoDelay(true);

		ts_httpclient.getParams().setIntParameter("http.connection.timeout", 0);
		ts_httpclient.getParams().setParameter("http.socket.timeout", 0);
		ts_httpclient.getParams().setParameter("http.connection.timeout", 0);

		ts_httpclient.setTimeout(0);

		try {
			int ts_result = ts_httpclient.executeMethod(ts_post);
			System.out.println("************* result = " + ts_result);

			// Deserialized result
			GJaxbReports reports = null;

			// The method returns only through the success branch, so any value it returns comes
			// from the parsed response body.
			if (ts_result != 200) {
				throw new Exception("Impossible to deduce process with strategy: " + generator.getDeductionStrategy().getName());
			} else {
				// Extract JSON result
				String result = JSONPrettyPrinter.createPrettyJSON(ts_post.getResponseBodyAsString());
				// Deserialize result
				reports = JSONJAXBContext.getInstance().unmarshall(result, GJaxbReports.class);
			}

			return reports;
		} finally {
			ts_post.releaseConnection();
		}
	}
}
