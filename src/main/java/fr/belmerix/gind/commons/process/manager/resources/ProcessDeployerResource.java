/*
 * Each request builds a fresh deployer client from the workflowEngine setting and hands it the
 * work: deploy stores the upload in a temporary folder, deploys it and deletes the folder, while
 * processes and undeploy send a list or an undeploy request. Deployment results come back as JSON
 * objects through toJSON.
 */
package fr.belmerix.gind.commons.process.manager.resources;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.users.DWUser;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.we.deployer.GJaxbListProcesses;
import fr.belmerix.gind.we.deployer.GJaxbUndeploy;

import io.dropwizard.auth.Auth;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.namespace.QName;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The processes of the workflow engine of the configuration ("workflowEngine", whose deployer is
 * at WFEngine_deployerService): a process package deployed, the deployed processes listed, one
 * undeployed.
 */
@Path("/{genericApplication}/processDeployer")
@Produces(MediaType.APPLICATION_JSON)
public class ProcessDeployerResource {

	private Configuration conf = null;

	public ProcessDeployerResource(Configuration conf) {
		this.conf = conf;
	}

	/**
	 * String.replace changes every occurrence, so an address ending in /WFEngine becomes one
	 * ending in /WFEngine_deployerService; the setting must be present, and a new client is made
	 * on each call.
	 */
	private WorkflowClientDeployer deployer() throws Exception {
		return new WorkflowClientDeployer(((String) conf.getProperties().get("workflowEngine")).replace("WFEngine", "WFEngine_deployerService"));
	}

	/**
	 * A null service QName comes out as the text "null"; the first key is spelt endPointAddress.
	 */
	private static JSONObject toJSON(GJaxbDeployResult result) {
		JSONObject res = new JSONObject();
		res.put("endPointAddress", result.getEndpointAddress());
		res.put("endpointName", result.getEndpointName());
		res.put("serviceQName", String.valueOf(result.getServiceQName()));
		return res;
	}

	/**
	 * The uploaded file ("file") is a process package, a zip named after its process; answers where
	 * the deployed process is exposed.
	 */
	@POST
	@Path("/deploy")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	public String deploy(@Auth DWUser user, @FormDataParam("file") InputStream is, @FormDataParam("file") FormDataContentDisposition fileDetail) throws Exception {
		// Stays null until the folder exists, so the finally block only deletes a folder this call
		// made.
		File dir = null;
		try {
			dir = Files.createTempDirectory("process").toFile();
			// getName keeps only the last part of the uploaded name, so "a/b/order.zip" is written
			// as dir/order.zip, inside the temporary folder.
			File zip = new File(dir, new File(fileDetail.getFileName()).getName());
			Files.copy(is, zip.toPath());
			// The deploy call must finish reading the zip before it returns, since the finally
			// block deletes it right after.
			return toJSON(deployer().deploy(zip)).toString();
		} catch (Exception e) {
			// Any failure, from the copy or from the deployer, answers 500.
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		} finally {
			if (dir != null) {
				FileUtil.deleteDirectory(dir);
			}
		}
	}

	@GET
	@Path("/processes")
	public String processes(@Auth DWUser user) throws Exception {
		JSONArray res = new JSONArray();
		for (GJaxbDeployResult result : deployer().listProcesses(new GJaxbListProcesses()).getResult()) {
			res.put(toJSON(result));
		}
		return res.toString();
	}

	/**
	 * Undeploys the process of the request's "serviceQName" ("{namespace}name").
	 */
	@POST
	@Path("/undeploy")
	@Consumes(MediaType.APPLICATION_JSON)
	public void undeploy(@Auth DWUser user, Map<String, Object> request) throws Exception {
		try {
			GJaxbUndeploy undeploy = new GJaxbUndeploy();
			undeploy.setRequest(new GJaxbDeployResult());
			// QName.valueOf turns "{ns}name" into namespace and local part; text without braces
			// gets an empty namespace, and a missing key throws, answering 500 below.
			undeploy.getRequest().setServiceQName(QName.valueOf((String) request.get("serviceQName")));
			deployer().undeploy(undeploy);
		} catch (Exception e) {
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}
}
