/*
 * Sets up and starts a modeler service for collaborative processes and adds three web resources to
 * it: collaboration, deployment and running. The static create method builds a context that holds
 * the user and a token, and a configuration read from the properties file next to the yml with the
 * arguments merged in. It then calls boot before run. Deploying marshals a generic model to
 * pretty-printed XML and zips it. It sends the zip to the workflow engine named in the
 * configuration and returns the deployed endpoint address, which RunResource.run later reads back
 * from its JSON body.
 */
package fr.belmerix.gind.ioda;

import io.dropwizard.setup.Environment;

import fr.belmerix.gind.commons.gov.resources.CollaborationResource;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.crypt.MD5;
import fr.belmerix.gind.commons.utils.io.InputZip;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.deployer.resources.DeployerResource;
import fr.belmerix.gind.deployer.resources.DeploymentAction;
import fr.belmerix.gind.ioda.resources.RunResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.GenericModelerService;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;

public class IodaCrisisCollaborativeProcessService extends GenericModelerService {
	
	private String ontologyLinkAddress=null;
	
	public IodaCrisisCollaborativeProcessService() throws Exception {}
	public IodaCrisisCollaborativeProcessService(Map<String, Object> context) throws Exception { super(context); }

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
		// Read from the properties after super.boot has run, so a missing "ontologyLink" key
		// leaves the field null.
		this.ontologyLinkAddress = (String) conf.getProperties().get("ontologyLink");
	}
	
	/**
	 * Run.
	 *
	 * @param configuration the configuration
	 * @param environment the environment
	 * @throws Exception the exception
	 */
	@Override
	public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
		super.run(configuration, environment);
		environment.jersey().register(new CollaborationResource(this.conf, this.context));
		environment.jersey().register(new DeployerResource(new DeploymentAction() {
			@Override
			public JSONObject deploy(GJaxbGenericModel genericModelInstance) throws Exception {
				WorkflowClientDeployer client = new WorkflowClientDeployer((String) IodaCrisisCollaborativeProcessService.this.getConfiguration()
						.getProperties().get("workflowEngine"));
				File parentDir = new File("./target/");
				parentDir.mkdirs();
				// Taking getName() drops any directory part of the title, so the zip always lands
				// in ./target/; a title "a/b" gives ./target/b.zip.
				File zip = new File(parentDir, new File(genericModelInstance.getTitle() + ".zip").getName());
				// The archive holds one entry, the title plus ".pco", whose bytes are the model
				// marshalled and pretty-printed as XML.
				ZipUtil.zip(zip, genericModelInstance.getTitle(), new InputZip[] {
						new InputZip(genericModelInstance.getTitle() + ".pco", 
								new ByteArrayInputStream(XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(genericModelInstance)).getBytes()))});
				// The engine address is read from the "workflowEngine" property on each deploy, so
				// it is looked up again for every call rather than once.
				GJaxbDeployResult response = client.deploy(zip);
				JSONObject res = new JSONObject();
				// The key "endPointAddress" is the one RunResource.run reads from its request
				// body.
				res.put("endPointAddress", response.getEndpointAddress());
				return res;
			}
		}));
		environment.jersey().register(new RunResource(this.conf));

		System.out.println("\n\n" + "Application started at : \n\t"
				+ new URI("http://localhost:" + this.conf.getPort()
						+ "/webjars/ioda/collaborative_process/collaborative_process.html")
				+ "\n\n");
	}
	
	/**
	 * Creates, boots and runs the service.
	 *
	 * @param user the user
	 * @param application the application
	 * @param metaModel the meta model
	 * @param modelerCommandServicePort the modeler command service port
	 * @param storage the storage
	 * @param governance the governance
	 * @param yml the yml
	 * @return the running service
	 * @throws Exception the exception
	 */
	public static IodaCrisisCollaborativeProcessService create(GJaxbUser user, String application, String metaModel,
			int modelerCommandServicePort, String storage, String governance, File yml) throws Exception {
		
		Map<String, Object> context = new HashMap<String, Object>();
		// The token is the AES encryption of the email joined by a colon to the MD5 hash of the
		// password.
		context.put("currentToken", new AES().encrypt(user.getEmail() + ":" + MD5.cryptWithMD5(user.getPassword())));
		context.put("currentUser", user);
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("application", application);
		map.put("metaModel", metaModel);
		// The port is stored as a string; RunResource reads it back under this key to build the
		// soapCommandEndpoint header.
		map.put("modelerCommandServicePort", String.valueOf(modelerCommandServicePort));
		map.put("storage", storage);
		map.put("governance", governance);
		// the settings beside the yml, read as a suite reads them (x.yml: x.properties); the arguments
		// take their place where they give the same keys
		Configuration conf = new Configuration(new File(yml.getCanonicalFile().getParentFile(), yml.getName().replace(".yml", ".properties")).toURI().toURL());
		conf.getProperties().putAll(map);
		
		IodaCrisisCollaborativeProcessService modelerCollaboratifProcessService = new IodaCrisisCollaborativeProcessService(context);
		// Boot comes first so the configuration and ontology link are set before run registers
		// resources that use them.
		modelerCollaboratifProcessService.boot(conf);
		// The arguments mirror a command line of "server" followed by the absolute yml path.
		modelerCollaboratifProcessService.run(new String[] { "server", yml.getCanonicalFile().toString() });
		return modelerCollaboratifProcessService;
	}
}
