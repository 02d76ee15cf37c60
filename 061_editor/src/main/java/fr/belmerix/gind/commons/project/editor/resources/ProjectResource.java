/*
 * Exposes HTTP endpoints that create, update, list, fetch, delete, export and import projects,
 * each stored as a generic model in governance services. Three clients are built from one
 * "governance" URL: collaborations, models (publish, unpublish, extract) and core (graph queries).
 * All endpoints name things the same way, so each finds the others' data: the collaboration is
 * "<first name> <last name> WorkSpace" and the knowledge space is "<project name> KnowledgeSpace".
 * Export and import walk the same otherModelers map with the same file-name rule, so a downloaded
 * file set can be zipped and uploaded again. Project nodes are found by the type "{<project meta
 * model namespace>}Project".
 */
package fr.belmerix.gind.commons.project.editor.resources;

import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.plugins.AbstractPlugin;
import fr.belmerix.gind.commons.plugins.PluginsManager;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.collaboration.client.CollaborationGovClient;
import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.gov.collaboration_gov.GJaxbCreateCollaboration;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModel;
import fr.belmerix.gind.gov.models_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishModel;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.xml.namespace.QName;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;

/**
 * The genericApplication path segment is not bound to any method parameter in this class.
 */
@Path("/{genericApplication}/projects")
@Produces(MediaType.APPLICATION_JSON)
public class ProjectResource {

	/**
	 * Used only to create the per-project collaboration; set once in the constructor.
	 */
	private CollaborationGovClient collaborationsClient = null;
	private ModelsGovClient modelsClient = null;
	private CoreGovClient coreClient = null;
	/**
	 * Taken from the "projectMetaModel" context entry; its target namespace builds the
	 * "{ns}Project" node type used in most queries.
	 */
	private GJaxbEffectiveMetaModel projectEffectiveModeler = null;
	/**
	 * Maps a category (view name) to its effective meta model. A null value means the meta model
	 * is built per project from its "packages" property at download time, and the category itself
	 * is used as the file name.
	 */
	private Map<String, GJaxbEffectiveMetaModel> otherModelers = null;
	/**
	 * Keys are QName(targetNamespace, name) of each plugin's meta model, which is how "packages"
	 * entries are resolved in generateEffectiveMetaModel. A later plugin with the same QName
	 * replaces an earlier one.
	 */
	private Map<QName, GJaxbEffectiveMetaModel> mmMap = new HashMap<>();

	static {
		try {
			// Registers the generic model and meta model object factories so the JSON context can
			// marshal those types. A failure is rethrown unchecked, which aborts class
			// initialization.
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] {
					fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
					fr.belmerix.gind.modeler.metamodel.ObjectFactory.class });
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Derives the three service URLs, keeps the injected modelers and loads every plugin meta
	 * model into mmMap before any request is served.
	 */
	public ProjectResource(Configuration conf, Map<String, Object> context,
			Map<String, GJaxbEffectiveMetaModel> otherModelers) throws Exception {
		this.collaborationsClient = new CollaborationGovClient(
				((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_collaborations"));
		this.modelsClient = new ModelsGovClient(
				((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_models"));
		this.coreClient = new CoreGovClient(
				((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
		this.projectEffectiveModeler = (GJaxbEffectiveMetaModel) context.get("projectMetaModel");
		this.otherModelers = otherModelers;
		PluginsManager pluginsManager = new PluginsManager();
		for (AbstractPlugin plugin : pluginsManager.getPlugins()) {
			URL modelerUrl = plugin.getMainResource();
			GJaxbMetaModel metaModel = SOAJAXBContext.getInstance().unmarshallDocument(modelerUrl,
					GJaxbMetaModel.class);
			System.out.println("url mod: " + modelerUrl);
			// Each plugin's main resource is unmarshalled as a meta model and expanded into an
			// effective meta model before it is stored.
			this.mmMap.put(new QName(metaModel.getTargetNamespace(), metaModel.getName()), MetaModelHelper.generateEffectiveMetaModel(metaModel));
		}
	}

	/**
	 * Parses the "genericModel" JSON string, creates the user's workspace collaboration with a
	 * knowledge space named after the model, then publishes the model into it. The collaboration
	 * has to exist before publishing. For user Ada Lovelace and model "Bridge", the names are "Ada
	 * Lovelace WorkSpace" and "Bridge KnowledgeSpace". The reply is {"projectId": <id>}.
	 */
	@POST
	@Path("/createProject")
	public String createProject(@Auth GJaxbUser user, Map<String, Object> jsonObject)
			throws Exception {
		System.out.println("user = " + user);
		String genericModelJSON = (String) jsonObject.get("genericModel");
		System.out.println("genericModel:\n" + genericModelJSON);
		GJaxbGenericModel genericModel = ModelsResource.convertModel(genericModelJSON);
		GJaxbCollaboration collaboration = createCollaborationFromProjectName(collaborationsClient, user,
				user.getFirstname() + " " + user.getLastname() + " WorkSpace",
				genericModel.getName() + " KnowledgeSpace");
		// These names come from the locally built collaboration, so they equal the names passed in
		// just above.
		String collaborationName = collaboration.getName();
		String knowledgeSpaceName = collaboration.getKnowledgeSpace().get(0).getName();
		GJaxbPublishModel requestPublish = new GJaxbPublishModel();
		// Credentials travel as the AES encryption of "email:password", the same form used by
		// every call in this class.
		requestPublish.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
		requestPublish.setGenericModel(genericModel);
		requestPublish.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		requestPublish.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		requestPublish.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		this.modelsClient.publishModel(requestPublish);
		JSONObject resp = new JSONObject();
		// The model's first node is taken as the project, so the model must contain at least one
		// node.
		resp.put("projectId", genericModel.getNode().get(0).getId());
		return resp.toString();
	}

	@POST
	@Path("/updateProject")
	public void updateProject(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		assert (user != null && user.getPassword() != null);
		System.out.println("user = " + user);
		String genericModelJSON = (String) jsonObject.get("genericModel");
		System.out.println("genericModel:\n" + genericModelJSON);
		GJaxbGenericModel genericModel = ModelsResource.convertModel(genericModelJSON.toString());
		String collaborationName = user.getFirstname() + " " + user.getLastname() + " WorkSpace";
		String knowledgeSpaceName = genericModel.getName() + " KnowledgeSpace";
		GJaxbPublishModel requestPublish = new GJaxbPublishModel();
		requestPublish.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
		requestPublish.setGenericModel(genericModel);
		requestPublish.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		requestPublish.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		requestPublish.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		this.modelsClient.publishModel(requestPublish);
	}

	@GET
	@Path("/getProjects")
	public String findProjectsByUser(@Auth GJaxbUser user) throws Exception {
		assert (user != null && user.getPassword() != null);
		String query = "match (u:user { property_email : '" + escapeLiteral(user.getEmail())
				+ "' })-[:hasRightsOn]->(c:collaboration)-[:contains]->(k:knowledgeSpace) return k";
		System.out.println("query : " + query);
		GJaxbQuery request = new GJaxbQuery();
		request.setQuery(query);
		GJaxbQueryResponse queryResponse = this.coreClient.query(request);

		List<GJaxbNode> nodes = new ArrayList<>();
		if (queryResponse != null && queryResponse.getSingle() != null
				&& queryResponse.getSingle().getGenericModel() != null) {
			for (GJaxbNode knownledgeSpaceNode : queryResponse.getSingle().getGenericModel().getNode()) {
				// Strips " KnowledgeSpace" to recover the project name. For example, "Bridge
				// KnowledgeSpace" gives "Bridge".
				String projectName = GenericModelHelper.findProperty("name", knownledgeSpaceNode.getProperty())
						.getValue().replace(" KnowledgeSpace", "");
				query = "match (n { type : '{" + this.projectEffectiveModeler.getTargetNamespace()
						+ "}Project', property_name : '" + escapeLiteral(projectName) + "' }) return n";
				System.out.println("query : " + query);
				request = new GJaxbQuery();
				request.setQuery(query);
				request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
				request.getSelectedKnowledgeSpace()
						.setCollaborationName(user.getFirstname() + " " + user.getLastname() + " WorkSpace");
				request.getSelectedKnowledgeSpace().setKnowledgeName(
						GenericModelHelper.findProperty("name", knownledgeSpaceNode.getProperty()).getValue());
				// The lookup is scoped to the user's own workspace name and the knowledge space's
				// full name.
				GJaxbGenericModel gResp = CoreGovClient.singleQuery(this.coreClient, query,
						user.getFirstname() + " " + user.getLastname() + " WorkSpace",
						GenericModelHelper.findProperty("name", knownledgeSpaceNode.getProperty()).getValue());
				// A null or empty result contributes nothing.
				if (gResp != null) {
					if (!gResp.getNode().isEmpty()) {
						nodes.addAll(gResp.getNode());
					}
				}

			}
		}
		return JSONJAXBContext.getInstance().marshallAnyElement(nodes);
	}

	@POST
	@Path("/deleteProject")
	public void deleteProject(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		assert (user != null && user.getPassword() != null);
		String genericModelJSON = (String) jsonObject.get("genericModel");
		System.out.println("genericModel:\n" + genericModelJSON);
		GJaxbGenericModel genericModel = ModelsResource.convertModel(genericModelJSON.toString());
		String knownledgeSpaceName = genericModel.getName() + " KnowledgeSpace";
		GJaxbUnpublishModel requestUnPublish = new GJaxbUnpublishModel();
		requestUnPublish.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
		requestUnPublish.setGenericModel(genericModel);
		requestUnPublish.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		requestUnPublish.getSelectedKnowledgeSpace()
				.setCollaborationName(user.getFirstname() + " " + user.getLastname() + " WorkSpace");
		requestUnPublish.getSelectedKnowledgeSpace().setKnowledgeName(knownledgeSpaceName);
		this.modelsClient.unpublishModel(requestUnPublish);
		GJaxbQuery request = new GJaxbQuery();
		request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace()
				.setCollaborationName(user.getFirstname() + " " + user.getLastname() + " WorkSpace");
		request.getSelectedKnowledgeSpace().setKnowledgeName(genericModel.getName() + " KnowledgeSpace");
		// The knowledge space name is used as a backtick-quoted node label.
		request.setQuery("match (n1:`" + escapeLabel(knownledgeSpaceName) + "`)-[r]-(n2) delete r");
		this.coreClient.query(request);
		request = new GJaxbQuery();
		request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace()
				.setCollaborationName(user.getFirstname() + " " + user.getLastname() + " WorkSpace");
		request.getSelectedKnowledgeSpace().setKnowledgeName(genericModel.getName() + " KnowledgeSpace");
		request.setQuery("match (n1:`" + escapeLabel(knownledgeSpaceName) + "`) delete n1");
		this.coreClient.query(request);
	}

	@POST
	@Path("/getProject")
	public String getProject(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		assert (user != null && user.getPassword() != null);
		String projectId = (String) jsonObject.get("projectId");
		String projectName = (String) jsonObject.get("projectName");
		System.out.println("id: " + projectId);
		GJaxbQuery request = new GJaxbQuery();
		request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace()
				.setCollaborationName(user.getFirstname() + " " + user.getLastname() + " WorkSpace");
		request.getSelectedKnowledgeSpace().setKnowledgeName(projectName + " KnowledgeSpace");
		// This is a substring match, so projectId "p1" also matches "p10". The id goes through
		// escapeRegex, giving '.*\\Qp1\\E.*' in the query text.
		request.setQuery("Match (n { type : '{" + this.projectEffectiveModeler.getTargetNamespace()
				+ "}Project' }) where n.modelNodeId =~ '.*" + escapeRegex(projectId) + ".*' return n;");
		GJaxbQueryResponse response = this.coreClient.query(request);
		if (response == null || response.getSingle() == null) {
			return null;
		}
		return JSONJAXBContext.getInstance().marshallAnyElement(response.getSingle().getGenericModel());
	}

	@POST
	@Path("/findProjectByName")
	public String findProjectByName(@Auth GJaxbUser user, Map<String, Object> jsonObject)
			throws Exception {
		assert (user != null && user.getPassword() != null);
		String name = (String) jsonObject.get("name");
		String collaborationName = (String) jsonObject.get("collaborationName");
		String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
		GJaxbQuery rightsRequest = new GJaxbQuery();
		rightsRequest.setQuery("match (u:user { property_email : '" + escapeLiteral(user.getEmail())
				+ "' })-[:hasRightsOn]->(c:collaboration { property_name : '" + escapeLiteral(collaborationName)
				+ "' })-[:contains]->(k:knowledgeSpace { property_name : '" + escapeLiteral(knowledgeSpaceName)
				+ "' }) return k");
		GJaxbQueryResponse rightsResponse = this.coreClient.query(rightsRequest);
		if (rightsResponse == null || rightsResponse.getSingle() == null
				|| rightsResponse.getSingle().getGenericModel() == null
				|| rightsResponse.getSingle().getGenericModel().getNode().isEmpty()) {
			return null;
		}
		GJaxbQuery request = new GJaxbQuery();
		request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		request.setQuery("Match (n:`" + escapeLabel(collaborationName) + "`:`" + escapeLabel(knowledgeSpaceName)
				+ "` { property_name : '" + escapeLiteral(name) + "', type : '{"
				+ this.projectEffectiveModeler.getTargetNamespace() + "}Project'}) return n;");
		GJaxbQueryResponse response = this.coreClient.query(request);
		if (response != null && response.getSingle() != null) {
			return JSONJAXBContext.getInstance().marshallAnyElement(response.getSingle().getGenericModel(), false);
		} else {
			return null;
		}
	}

	@POST
	@Path("/downloadFilesProject")
	public String downloadFilesProject(@Auth GJaxbUser user, Map<String, Object> jsonObject)
			throws Exception {
		String projectId = (String) jsonObject.get("projectId");
		String projectName = (String) jsonObject.get("projectName");
		String collaborationName = user.getFirstname() + " " + user.getLastname() + " WorkSpace";
		String knowledgeSpaceName = projectName + " KnowledgeSpace";

		// Project
		GJaxbQuery request = new GJaxbQuery();
		request.setQuery("Match (n:`" + escapeLabel(collaborationName) + "`:`" + escapeLabel(knowledgeSpaceName)
				+ "` { type : '{" + this.projectEffectiveModeler.getTargetNamespace() + "}Project'}) "
				+ "where n.modelNodeId =~ '.*" + escapeRegex(projectId) + ".*' return n;");
		request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		GJaxbQueryResponse responseGet = this.coreClient.query(request);
		// The query is expected to produce a single result; its model is renamed and tagged with
		// the project meta model's QName before marshalling.
		GJaxbGenericModel projectModel = responseGet.getSingle().getGenericModel();
		projectModel.setName(projectName);
		projectModel.setFromMetaModel(new QName(this.projectEffectiveModeler.getTargetNamespace(), this.projectEffectiveModeler.getName()));
		// The same model object just modified is marshalled, so the name and fromMetaModel appear
		// in project.xml.
		Document docProject = SOAJAXBContext.getInstance()
				.marshallAnyElement(responseGet.getSingle().getGenericModel());

		// Resources
		Map<String, Document> otherDocuments = new HashMap<>();
		for (Entry<String, GJaxbEffectiveMetaModel> entry : this.otherModelers.entrySet()) {
			GJaxbEffectiveMetaModel modeler = entry.getValue();
			String fileName = null;
			String category = entry.getKey();
			if (modeler == null) {
				// The result can be null when the category is absent from the project's packages
				// and is not "process"; that null is passed to the extract request as is.
				modeler = generateEffectiveMetaModel(coreClient, mmMap, user, projectId, category, collaborationName,
						knowledgeSpaceName);
				fileName = category;
			} else {
				fileName = modeler.getName();
			}
			GJaxbExtractModel extractResourcesReq = new GJaxbExtractModel();
			extractResourcesReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
			extractResourcesReq.setEffectiveMetaModel(modeler);
			extractResourcesReq.setViewName(category);
			extractResourcesReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			extractResourcesReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			extractResourcesReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			GJaxbExtractModelResponse extractResourcesResp = this.modelsClient.extractModel(extractResourcesReq);
			Document docResources = SOAJAXBContext.getInstance()
					.marshallAnyElement(extractResourcesResp.getGenericModel());
			// Entries that share a file name overwrite each other here. Resource files follow
			// HashMap order, after project.xml.
			otherDocuments.put(fileName, docResources);
		}

		JSONObject response = new JSONObject();
		JSONArray array = new JSONArray();
		JSONObject fileProject = new JSONObject();
		fileProject.put("fileName", "project.xml");
		fileProject.put("fileContent", XMLPrettyPrinter.print(docProject));
		array.put(fileProject);
		for (Entry<String, Document> entry : otherDocuments.entrySet()) {
			JSONObject fileResources = new JSONObject();
			fileResources.put("fileName", entry.getKey() + ".xml");
			fileResources.put("fileContent", XMLPrettyPrinter.print(entry.getValue()));
			array.put(fileResources);
		}
		response.put("files", array);
		return response.toString();
	}

	@POST
	@Path("/uploadProject")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	@Produces(MediaType.APPLICATION_JSON)
	public void uploadProject(@Auth GJaxbUser user, @FormDataParam("file") InputStream is,
			@FormDataParam("file") FormDataContentDisposition fileDetail, @QueryParam("data") String data)
			throws Exception {
		System.out.println("is         = " + is);
		System.out.println("fileDetail = " + fileDetail);
		System.out.println("data       = " + data);
		// The path is relative to the process working directory.
		File userDir = new File("./target/" + user.getId());
		File projectDir = ZipUtil.unZip(is, userDir);
		File projectFile = new File(projectDir, "project.xml");
		GJaxbGenericModel projectModel = SOAJAXBContext.getInstance().unmarshallDocument(projectFile.toURI().toURL(),
				GJaxbGenericModel.class);
		String projectName = GenericModelHelper
				.findProperty("name", projectModel.getNode().get(0).getProperty()).getValue();
		GJaxbCollaboration collaboration = createCollaborationFromProjectName(this.collaborationsClient, user,
				user.getFirstname() + " " + user.getLastname() + " WorkSpace", projectName + " KnowledgeSpace");
		String collaborationName = collaboration.getName();
		String knowledgeSpaceName = collaboration.getKnowledgeSpace().get(0).getName();

		// Project
		GJaxbPublishModel publishProjectReq = new GJaxbPublishModel();
		publishProjectReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
		publishProjectReq.setGenericModel(projectModel);
		publishProjectReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		publishProjectReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		publishProjectReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		this.modelsClient.publishModel(publishProjectReq);

		// Resources
		for (Entry<String, GJaxbEffectiveMetaModel> entry : this.otherModelers.entrySet()) {
			String fileName = null;
			GJaxbEffectiveMetaModel modeler = entry.getValue();
			if (modeler == null) {
				fileName = entry.getKey();
			} else {
				fileName = modeler.getName();
			}
			// Each otherModelers entry needs a matching "<fileName>.xml" in the archive, named by
			// the same rule as downloadFilesProject.
			File resourcesFile = new File(projectDir, fileName + ".xml");
			GJaxbGenericModel resourcesModel = SOAJAXBContext.getInstance()
					.unmarshallDocument(resourcesFile.toURI().toURL(), GJaxbGenericModel.class);
			GJaxbPublishModel publishResourcesReq = new GJaxbPublishModel();
			publishResourcesReq.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
			publishResourcesReq.setGenericModel(resourcesModel);
			publishResourcesReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			publishResourcesReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			publishResourcesReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			// The view name is the modeler's own category when one is configured, otherwise the
			// map key.
			if (modeler != null) {
				publishResourcesReq.setViewName(modeler.getCategory());
			} else {
				publishResourcesReq.setViewName(fileName);
			}
			this.modelsClient.publishModel(publishResourcesReq);
		}
	}

	/**
	 * Creates a collaboration holding one knowledge space, with write rights for
	 * the given user.
	 */
	public static GJaxbCollaboration createCollaborationFromProjectName(CollaborationGovClient collaborationsClient,
			GJaxbUser user, String collaborationName, String knowledgeSpaceName) throws Exception {
		GJaxbCollaboration collaboration = new GJaxbCollaboration();
		collaboration.setName(collaborationName);
		GJaxbCollaboration.User u = new GJaxbCollaboration.User();
		u.setEmail(user.getEmail());
		u.setLastName(user.getLastname());
		u.setFirstName(user.getFirstname());
		// The single user listed gets "write" rights on the new collaboration.
		u.setRights("write");
		collaboration.getUser().add(u);
		GJaxbCollaboration.KnowledgeSpace space = new GJaxbCollaboration.KnowledgeSpace();
		space.setName(knowledgeSpaceName);
		collaboration.getKnowledgeSpace().add(space);
		System.out.println("collaboration = " + collaboration);
		GJaxbCreateCollaboration request = new GJaxbCreateCollaboration();
		request.setAuthInfo(new AES().encrypt(user.getEmail() + ":" + user.getPassword()));
		request.setCollaboration(collaboration);
		collaborationsClient.createCollaboration(request);
		// Returns the object built here rather than a server reply, so callers read back exactly
		// the names they passed.
		return collaboration;
	}

	/**
	 * Builds the effective meta model of a category by merging the modelers
	 * listed in the project's packages.
	 */
	public static GJaxbEffectiveMetaModel generateEffectiveMetaModel(CoreGovClient coreClient,
			Map<QName, GJaxbEffectiveMetaModel> mmMap, GJaxbUser user, String projectId, String category,
			String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		GJaxbEffectiveMetaModel effMModel = null;
		// Without both a collaboration name and a knowledge space name, no query runs and null is
		// returned.
		if (currentKnowledgeSpaceName != null && currentCollaborationName != null) {
			GJaxbQuery request = new GJaxbQuery();
			request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
			request.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
			request.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);
			// The project type namespace is fixed in this query rather than taken from
			// projectEffectiveModeler.
			request.setQuery(
					"Match (n { type : '{http://fr.belmerix.gind/iosuite/project}Project' }) where n.modelNodeId =~ '.*"
							+ escapeRegex(projectId) + ".*' return n;");
			GJaxbQueryResponse response = coreClient.query(request);
			if (response.getSingle() != null && response.getSingle().getGenericModel() != null
					&& !response.getSingle().getGenericModel().getNode().isEmpty()) {
				GJaxbNode project = response.getSingle().getGenericModel().getNode().get(0);
				GJaxbProperty projectType = GenericModelHelper.findProperty("packages", project.getProperty());
				System.out.println("\n\nproject type: " + projectType.getValue());
				// "packages" holds a JSON array, and only its first object is read. That object
				// maps a category to a list of {"name": "{ns}Local"}. For example,
				// [{"process":[{"name":"{urn:a}P"},{"name":"{urn:b}Q"}]}] merges the mmMap entries
				// for both QNames.
				JSONArray array = new JSONArray(projectType.getValue());
				JSONObject type = array.getJSONObject(0);
				if (!type.isNull(category)) {
					JSONArray modelersByCategory = type.getJSONArray(category);
					System.out.println("modelersByCategory: " + modelersByCategory.toString());
					List<GJaxbEffectiveMetaModel> effMMList = new ArrayList<>();
					for (int i = 0; i < modelersByCategory.length(); i++) {
						JSONObject obj = modelersByCategory.getJSONObject(i);
						QName modeler = QName.valueOf(obj.getString("name"));
						System.out.println("modeler = " + modeler);
						// A name with no mmMap entry adds null to the list given to the merge.
						effMMList.add(mmMap.get(modeler));
					}
					effMModel = MetaModelHelper.mergeEffectiveMetaModel(effMMList);
				} else {
					// isNull is true for both an absent key and a JSON null. In that case only
					// "process" falls back to the Process modeler; any other category leaves the
					// result null.
					if (category.equals("process")) {
						System.out.println("coucou");
						QName modeler = QName.valueOf("{http://fr.belmerix.gind/commons/process}Process");
						List<GJaxbEffectiveMetaModel> effMMList = new ArrayList<>();
						effMMList.add(mmMap.get(modeler));
						effMModel = MetaModelHelper.mergeEffectiveMetaModel(effMMList);
					}
				}
			}
		}
		return effMModel;
	}

	/**
	 * Backslashes are doubled before quotes are escaped. Otherwise the backslash added for a quote
	 * would be doubled too. For example, O'B\x becomes O\'B\\x. A null input is returned as null
	 * and appears as "null" when concatenated.
	 */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	private static String escapeLabel(String value) {
		if (value == null) {
			return null;
		}
		return RegExpHelper.toRegexFriendlyName(value);
	}

	/**
	 * Pattern.quote wraps the value in \Q...\E so regex characters match literally. escapeLiteral
	 * then doubles those backslashes so they survive the quoted query string. For example, "p1"
	 * becomes \\Qp1\\E.
	 */
	private static String escapeRegex(String value) {
		if (value == null) {
			return null;
		}
		return escapeLiteral(Pattern.quote(value));
	}
}
