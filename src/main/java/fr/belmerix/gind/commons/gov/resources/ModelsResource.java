package fr.belmerix.gind.commons.gov.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.gov.core.service.CoreGovImpl;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNode;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractSyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishSyncModel;
import fr.belmerix.gind.gov.models_gov.ModelsGov;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.users.DWUser;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.namespace.QName;

import org.json.JSONObject;

/**
 * The models of a modeler's pages in governance: a model published into a collaboration's
 * knowledge space, and extracted back, through the models service ("governance" address with
 * /gov_models). Interceptors adapt what is published and what is extracted, and learn what is
 * deleted.
 */
@Path("/{genericApplication}/models")
@Produces(MediaType.APPLICATION_JSON)
public class ModelsResource {

	/**
	 * What a modeler does to its models on their way into and out of governance.
	 */
	public interface PopulateInterceptor {

		public QName usedForMetaModel();

		public Map<String, Object> modifyBeforePopulate(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbGenericModel model, GJaxbEffectiveMetaModel metaModel) throws Exception;

		public GJaxbGenericModel modifyAfterExtracting(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbGenericModel genericModel, GJaxbEffectiveMetaModel metaModel) throws Exception;

		public void actionAfterDelete(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbNode node) throws Exception;
	}

	private Configuration conf = null;
	private List<PopulateInterceptor> interceptors = new ArrayList<PopulateInterceptor>();

	public ModelsResource(Configuration conf) {
		this(conf, new PopulateInterceptor[0]);
	}

	public ModelsResource(Configuration conf, PopulateInterceptor[] interceptors) {
		this.conf = conf;
		addInterceptors(interceptors);
	}

	public void addInterceptors(PopulateInterceptor... interceptors) {
		this.interceptors.addAll(Arrays.asList(interceptors));
	}

	public List<PopulateInterceptor> getInterceptors() {
		return interceptors;
	}

	/**
	 * A generic model from its JSON, with or without its "genericModel" root.
	 */
	public static GJaxbGenericModel convertModel(String json) throws Exception {
		if (!new JSONObject(json).has("genericModel")) {
			json = new JSONObject().put("genericModel", new JSONObject(json)).toString();
		}
		return JSONJAXBContext.getInstance().unmarshall(json, GJaxbGenericModel.class);
	}

	private ModelsGov models() throws Exception {
		return ModelsGovClient.createClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_models"));
	}

	private static GJaxbSelectedKnowledgeSpace space(Map<String, Object> request) {
		GJaxbSelectedKnowledgeSpace space = new GJaxbSelectedKnowledgeSpace();
		space.setCollaborationName((String) request.get("collaborationName"));
		space.setKnowledgeName((String) request.get("knowledgeSpaceName"));
		return space;
	}

	/**
	 * Publishes the request's model ("genericModel") into its collaboration's knowledge space
	 * ("collaborationName", "knowledgeSpaceName"); answers the ids of what was published.
	 */
	@POST
	@Path("/publishModel")
	public String publishModel(@Auth DWUser user, Map<String, Object> request) throws Exception {
		GJaxbGenericModel model = convertModel(new JSONObject((Map<?, ?>) request.get("genericModel")).toString());
		for (PopulateInterceptor interceptor : interceptors) {
			interceptor.modifyBeforePopulate(user.getUser(), (String) request.get("collaborationName"), (String) request.get("knowledgeSpaceName"), model, null);
		}
		GJaxbPublishSyncModel publish = new GJaxbPublishSyncModel();
		publish.setGenericModel(model);
		publish.setSelectedKnowledgeSpace(space(request));
		return JSONJAXBContext.getInstance().marshallAnyElement(models().publishSyncModel(publish));
	}

	/**
	 * The model of a collaboration's knowledge space ("collaborationName",
	 * "knowledgeSpaceName"), as the interceptors give it back.
	 */
	@POST
	@Path("/extractModel")
	public String extractModel(@Auth DWUser user, Map<String, Object> request) throws Exception {
		GJaxbExtractSyncModel extract = new GJaxbExtractSyncModel();
		extract.setSelectedKnowledgeSpace(space(request));
		// the model's nodes of the knowledge space and their edges (without a query the service
		// extracts the meta-model's concepts)
		String labels = ":`" + CoreGovImpl.DEFAULT_INSTANCE_NODE_LABEL + "`:`" + RegExpHelper.toRegexFriendlyName((String) request.get("collaborationName")) + "`:`"
				+ RegExpHelper.toRegexFriendlyName((String) request.get("knowledgeSpaceName")) + "`";
		extract.setExtractionQuery(new GJaxbExtractSyncModel.ExtractionQuery());
		extract.getExtractionQuery().setQuery("match (n" + labels + ") optional match (n)-[r]->(m" + labels + ") return n, r, m");
		GJaxbGenericModel model = models().extractSyncModel(extract).getGenericModel();
		for (PopulateInterceptor interceptor : interceptors) {
			GJaxbGenericModel modified = interceptor.modifyAfterExtracting(user.getUser(), (String) request.get("collaborationName"), (String) request.get("knowledgeSpaceName"), model, null);
			if (modified != null) {
				model = modified;
			}
		}
		return JSONJAXBContext.getInstance().marshallAnyElement(model);
	}

	/**
	 * Deletes the node "id" of a collaboration's knowledge space ("collaborationName",
	 * "knowledgeSpaceName") from the core of governance ("governance" address with /gov_core), then
	 * hands it to the interceptors; answers the node deleted (an empty answer when there was none).
	 */
	@POST
	@Path("/deleteNode")
	public String deleteNode(@Auth DWUser user, Map<String, Object> request) throws Exception {
		GJaxbRemoveNode remove = new GJaxbRemoveNode();
		remove.setId((String) request.get("id"));
		remove.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
		remove.getSelectedKnowledgeSpace().setCollaborationName((String) request.get("collaborationName"));
		remove.getSelectedKnowledgeSpace().setKnowledgeName((String) request.get("knowledgeSpaceName"));
		GJaxbNode node = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core")).removeNode(remove).getNode();
		if (node == null) {
			return "{}";
		}
		for (PopulateInterceptor interceptor : interceptors) {
			interceptor.actionAfterDelete(user.getUser(), (String) request.get("collaborationName"), (String) request.get("knowledgeSpaceName"), node);
		}
		return JSONJAXBContext.getInstance().marshallAnyElement(node);
	}
}
