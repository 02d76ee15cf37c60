package fr.belmerix.gind.usecases;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A use case an application shows: its models, rules and results, its picture and video, and a
 * context for the commands run on it (e.g. "deductionStrategy"). Subclasses, found by
 * UsecasesManager through ServiceLoader, fill these fields in doInit. A resource the class path
 * lacks has a null URL and is listed all the same.
 */
public abstract class AbstractUsecase {

	/*
	 * Resource type
	 */
	public static enum ResourceType {
		MODEL, RULE, DEDUCTION_RULE, INTERPRETATION_RULE, EXPERIMENTAL_PLAN, INPUT_DETECTION_DATA
	};

	/*
	 * A resource of a use case
	 */
	public static class UCResource {

		// Fields
		private AbstractUsecase usecase = null;
		private String name = null;
		private ResourceType type = null;
		private URL url = null;
		private URL effectiveModel = null;
		private String category = null;
		private boolean selected = true;
		private boolean disabled = false;
		private boolean freeze = false;

		// A map to associate this resource with actions
		private Map<String, String> actionsMap = new HashMap<String, String>();

		public UCResource(AbstractUsecase usecase, String name, ResourceType type, URL url) throws SOAException {
			this(usecase, name, type, url, null);
		}

		public UCResource(AbstractUsecase usecase, String name, ResourceType type, URL url, URL effectiveModel) throws SOAException {
			this(usecase, name, type, url, effectiveModel, true, false);
		}

		public UCResource(AbstractUsecase usecase, String name, ResourceType type, URL url, URL effectiveModel, boolean selected,
				boolean disabled) throws SOAException {
			this(usecase, name, type, url, effectiveModel, selected, disabled, false);
		}

		/**
		 * A model found on the class path is read for its category, so a bad model fails here.
		 */
		public UCResource(AbstractUsecase usecase, String name, ResourceType type, URL url, URL effectiveModel, boolean selected,
				boolean disabled, boolean freeze) throws SOAException {
			this.usecase = usecase;
			this.name = name;
			this.type = type;
			this.url = url;
			this.effectiveModel = effectiveModel;
			this.selected = selected;
			this.disabled = disabled;
			this.freeze = freeze;

			if (url != null && ResourceType.MODEL.equals(type)) {
				category = XMLJAXBContext.getInstance().unmarshallDocument(url, GJaxbGenericModel.class).getCategory();
			}

			// default action: the page imports the file from the webjars
			if (getWebjarsShortPath() != null) {
				actionsMap.put("default", "file.import('" + getWebjarsShortPath() + "')");
			}
		}

		public AbstractUsecase getUsecase() {
			return usecase;
		}

		public String getName() {
			return name;
		}

		public ResourceType getType() {
			return type;
		}

		public URL getUrl() {
			return url;
		}

		public URL getEffectiveModel() {
			return effectiveModel;
		}

		public String getCategory() {
			return category;
		}

		public boolean isSelected() {
			return selected;
		}

		public boolean isDisabled() {
			return disabled;
		}

		public boolean isFreeze() {
			return freeze;
		}

		public Map<String, String> getActionsMap() {
			return actionsMap;
		}

		/**
		 * The part of the URL from "/webjars/" on, e.g. "/webjars/gind/usecases/a/project.xml"; null
		 * when the URL is null or not in the webjars.
		 */
		public String getWebjarsShortPath() {
			if (url != null && url.toString().indexOf("/webjars/") >= 0) {
				return url.toString().substring(url.toString().indexOf("/webjars/"));
			}
			return null;
		}

		/**
		 * org.json drops a key put with a null value: a missing file has no "url".
		 */
		public JSONObject toJSON() {
			JSONObject res = new JSONObject();
			res.put("name", name);
			res.put("type", type.toString());
			res.put("url", url != null ? url.toString() : null);
			res.put("effectiveModel", effectiveModel != null ? effectiveModel.toString() : null);
			res.put("category", category);
			res.put("selected", selected);
			res.put("disabled", disabled);
			res.put("freeze", freeze);
			res.put("actions", new JSONObject(actionsMap));
			return res;
		}
	}

	/*-----------------------*
	 * Use case fields       *
	 *-----------------------*/

	protected String name = null;
	protected String description = null;
	protected String image = null;
	protected URL videoURL = null;

	protected List<UCResource> resources = new ArrayList<UCResource>();
	protected List<UCResource> results = new ArrayList<UCResource>();

	protected GJaxbCollaboration defaultCollaboration = null;

	// Command execution context
	private Map<String, JSONObject> context = new HashMap<String, JSONObject>();

	/**
	 * Sets the name, description, image, resources and results of the use case for the
	 * application, whose name starts the web paths (e.g. its image).
	 */
	public abstract void doInit(String applicationName) throws Exception;

	/**
	 * After doInit, a name or description it leaves unset is read from the project model (the
	 * "project.xml" resource): the properties "name" and "description" of its first node.
	 */
	public void init(String applicationName) throws Exception {
		doInit(applicationName);

		UCResource project = null;
		for (UCResource rsc : resources) {
			if (project == null && rsc.getUrl() != null && rsc.getUrl().getPath().endsWith("/project.xml")) {
				project = rsc;
			}
		}
		if (project != null && (name == null || description == null)) {
			GJaxbGenericModel projModel = XMLJAXBContext.getInstance().unmarshallDocument(project.getUrl(),
					GJaxbGenericModel.class);
			if (!projModel.getNode().isEmpty()) {
				GJaxbProperty propName = GenericModelHelper.findProperty("name", projModel.getNode().get(0).getProperty());
				if (name == null && propName != null) {
					name = propName.getValue();
				}
				GJaxbProperty propDescription = GenericModelHelper.findProperty("description",
						projModel.getNode().get(0).getProperty());
				if (description == null && propDescription != null) {
					description = propDescription.getValue();
				}
			}
		}
	}

	// Getters

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public List<UCResource> getResources() {
		return resources;
	}

	public List<UCResource> getResults() {
		return results;
	}

	public GJaxbCollaboration getDefaultCollaboration() {
		return defaultCollaboration;
	}

	public Map<String, JSONObject> getContext() {
		return context;
	}

	public void setVideoURL(URL videoURL) {
		this.videoURL = videoURL;
	}

	/**
	 * The use case for the pages: its fields, its resources and results in their order, the name
	 * of its default collaboration and its context ("ucContext"). A null field has no key.
	 */
	public JSONObject toJSON() throws Exception {
		JSONObject res = new JSONObject();

		res.put("name", name);
		res.put("description", description);
		res.put("image", image);
		res.put("video", videoURL != null ? videoURL.toString() : null);

		JSONArray resourcesJson = new JSONArray();
		for (UCResource rsc : resources) {
			resourcesJson.put(rsc.toJSON());
		}
		res.put("resources", resourcesJson);

		JSONArray resultsJson = new JSONArray();
		for (UCResource rsc : results) {
			resultsJson.put(rsc.toJSON());
		}
		res.put("results", resultsJson);

		if (defaultCollaboration != null) {
			res.put("defaultCollaboration", defaultCollaboration.getName());
		}

		// Command execution context
		if (!context.isEmpty()) {
			res.put("ucContext", new JSONObject(context));
		}

		return res;
	}
}
