package fr.belmerix.gind.usecases;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RIOAbstractUsecase {

	/*
	 * Resource type
	 */
	public static enum ResourceType {
		MODEL, CEP_RULE, ML_RULE, EXPERIMENTAL_PLAN, INPUT_DETECTION_DATA
	};

	/*
	 * Inner class to handle resources
	 */
	public class UCResource {

		// Fields
		private String name = null;
		private ResourceType type = null;
		private URL url = null;
		private String category = null;
		protected URL effectiveModel = null;
		private QName metaModelQName = null;
		private boolean selected = true;
		private boolean disabled = false;
		private Status status = null;

		// A map to associate this resource with actions
		private Map<String, String> actionsMap = new HashMap<String, String>();

		/*-----------*
		 * Methods   *
		 *-----------*/

		public UCResource(String name, ResourceType type, URL url) throws SOAException {
			this(name, type, url, null);
		}

		public UCResource(String name, ResourceType type, URL url, URL effectiveModel) throws SOAException {
			// Defaults are selected, not disabled and ACTIVE.
			this(name, type, url, effectiveModel, true, false, Status.ACTIVE);
		}

		public UCResource(String name, ResourceType type, URL url, URL effectiveModel, boolean selected,
						  boolean disabled, Status status) throws SOAException {
			assert (url != null);

			this.name = name;
			this.effectiveModel = effectiveModel;
			this.type = type;
			this.url = url;

			this.status = status; // Capture the status passed to the constructor
			this.disabled = disabled;
			this.selected = selected;

			// Calculation of the model category
			if (ResourceType.MODEL.equals(type)) {
				// Building a MODEL resource reads and unmarshals its file to get the category, so
				// a bad model fails here.
				GJaxbGenericModel model = XMLJAXBContext.getInstance().unmarshallDocument(url, GJaxbGenericModel.class);
				category = model.getCategory();
			}

			// Add a default action to this resource - for the moment, this is only working for resources in webjars
			// action = file.import('filePath')
			actionsMap.put("default", "file.import('" + getWebjarsShortPath() + "')");
		}

		// Getters

		public String getName() {
			return name;
		}

		public URL getEffectiveModel() {
			return effectiveModel;
		}

		public ResourceType getType() {
			return type;
		}

		public URL getUrl() {
			return url;
		}

		public QName getMetaModelQName() {
			return metaModelQName;
		}

		public Map<String, String> getActionsMap() {
			return actionsMap;
		}

		public Status getStatus() {
			return status;
		}

		public void setStatus(Status status) {
			this.status = status;
		}

		public String getCategory() { return category ;}

		public void setCategory(String category) { this.category = category; }

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		/*-----------*
		 * Methods   *
		 *-----------*/

		public JSONObject toJSON() throws Exception {
			JSONObject res = new JSONObject();

			res.put("name", name);
			res.put("type", type.toString());
			res.put("url", url.toString());
			res.put("selected", selected);
			res.put("disabled", disabled);
			res.put("status", status);
			res.put("category", category);

			// org.json drops a key put with a null value, so a null category is left out of the
			// output as well.
			if (effectiveModel != null) {
				res.put("effectiveModel", effectiveModel.toString());
			}

			return res;
		}

		public String getWebjarsShortPath() {
			// Return the part of the url starting at "/webjars/", only if it is present
			if (url.toString().indexOf("/webjars/") >= 0) {
				// For example ".../META-INF/resources/webjars/uc/models/a.xml" gives
				// "/webjars/uc/models/a.xml"; null when "/webjars/" is absent.
				return url.toString().substring(url.toString().indexOf("/webjars/"));
			}
			return null;
		}

		@Override
		public String toString() {
			return "UCResource [name=" + name + ", type=" + type + ", url=" + url + ", effectiveModel=" + effectiveModel
					+ ", metaModelQName=" + metaModelQName + ", selected=" + selected + ", disabled=" + disabled
					+ ", category=" + category + ", status=" + status + ", actionsMap=" + actionsMap + "]";
		}

	}

	/*-----------------------*
	 * Use case fields       *
	 *-----------------------*/

	// Root directory of the Use case, looked up through the context class loader
	protected String rootDirectory = null;

	// UI mandatory fields
	protected String name = null;
	protected String description = null;
	private String type = null;
	private String domains = null;
	protected String image = null;
	protected UCResource project = null;

	protected List<UCResource> resources = new ArrayList<UCResource>();
	protected List<UCResource> results = new ArrayList<UCResource>();

	// Map resources by ResourceType
	private Map<ResourceType, List<UCResource>> map = new HashMap<ResourceType, List<UCResource>>();

	// Command execution context
	private Map<String,JSONObject> context = new HashMap<String, JSONObject>();

	/*-----------------------*
	 * Methods               *
	 *-----------------------*/

	public abstract void beforeInit() throws Exception;

	public abstract void afterInit() throws Exception;

	/**
	 * beforeInit must set rootDirectory before the scan, and afterInit runs once resources, map
	 * and project are filled.
	 */
	public void init() throws Exception {
		beforeInit();

		assert (rootDirectory != null);

		Path myPath;

		// Get all the resources into a map indexed by resource type
		map.put(ResourceType.MODEL, new ArrayList<UCResource>());
		map.put(ResourceType.CEP_RULE, new ArrayList<UCResource>());
		map.put(ResourceType.ML_RULE, new ArrayList<UCResource>());
		map.put(ResourceType.EXPERIMENTAL_PLAN, new ArrayList<UCResource>());
		map.put(ResourceType.INPUT_DETECTION_DATA, new ArrayList<UCResource>());

		final URL root = Thread.currentThread().getContextClassLoader().getResource(rootDirectory);
		root.getPath();

		List<URL> urls = new ArrayList<>();

		// Inside a jar the resource URI can only be turned into a Path through a zip file system,
		// so an already mounted one is reused and a new one is created only when none exists.
		if (root.toURI().getScheme().equals("jar")) {
			FileSystem fileSystem = null;
			try {
				fileSystem = FileSystems.getFileSystem(root.toURI());
			} catch (FileSystemNotFoundException e) {
				fileSystem = FileSystems.newFileSystem(root.toURI(), Collections.<String, Object>emptyMap());
			}
			// In the jar file system the directory is addressed by rootDirectory itself, not by
			// the full URL.
			myPath = fileSystem.getPath(rootDirectory);
		} else {
			myPath = Paths.get(root.toURI());
		}
		// The walk yields the root and every directory as well as files.
		try (Stream<Path> walk = Files.walk(myPath)) {
			for (Iterator<Path> it = walk.iterator(); it.hasNext();) {
				Path p = it.next();
				System.out.println(p);
				urls.add(p.toUri().toURL());
			}
		}

		for (URL url : urls) {
			// initialisation of the name, type and url
			// And adding it to the list of resources
			if (url.getFile().indexOf(".", url.getFile().lastIndexOf("/")) > 0) {
				String fileName = url.getFile().substring(url.getFile().lastIndexOf("/") + 1, url.getFile().lastIndexOf("."));
				System.out.println("uc url = " + url);

				// Check the path for the resources. When new path are supported, add them here (e.g. cep_rules or ml_rules)

				// Models
				if (url.getFile().contains("models")) {
					UCResource rsc = null;
					// The project is put first in the resources list and is disabled,
					// meaning we cannot remove it, and it will always be selected for the UC
					if ("project".equals(fileName)) {
						rsc = new UCResource(fileName, ResourceType.MODEL, url, null, true, true, Status.ACTIVE);
						// The project goes to index 0 so it is listed first, and it is built
						// disabled and selected.
						resources.add(0, rsc);
						project = rsc;
					} else if (fileName.startsWith("freezed_")) { // Freezed models get the FREEZE status
						rsc = new UCResource(fileName, ResourceType.MODEL, url, null, true, false, Status.FREEZE);
						resources.add(rsc);
					} else {
						rsc = new UCResource(fileName, ResourceType.MODEL, url, null);
						resources.add(rsc);
					}

					// CEP Rules (checked on url.getPath())
				} else if (url.getPath().contains("cep_rules")) {
					UCResource rsc = null;
					rsc = new UCResource(fileName, ResourceType.CEP_RULE, url.toURI().toURL());
					resources.add(rsc);

					// ML Rules
				} else if (url.getPath().contains("ml_rules")) {
					UCResource rsc = null;
					rsc = new UCResource(fileName, ResourceType.ML_RULE, url.toURI().toURL());
					resources.add(rsc);
				}
			}
		}

		// Every type was given an empty list at the start of init, so map.get never returns null
		// here; a new ResourceType needs its own list there too.
		resources.forEach(resource -> map.get(resource.getType()).add(resource));

		// Read the use case information from the project model
		if (project != null) {
			GJaxbGenericModel projModel = XMLJAXBContext.getInstance().unmarshallDocument(project.getUrl(),
					GJaxbGenericModel.class);

			assert (!projModel.getNode().isEmpty());

			// Only the first node of the project model carries the use case properties.
			GJaxbProperty propName = GenericModelHelper.findProperty("name", projModel.getNode().get(0).getProperty());
			assert (propName != null);

			image = GenericModelHelper
					.findProperty("picture", projModel.getNode().get(0).getProperty()).getValue();

			// Names are compared after trimming, so surrounding spaces do not make them differ;
			// the untrimmed model name is stored.
			if (!projModel.getName().trim().equals(propName.getValue().trim())) {
				throw new Exception("Project name in '" + project.getUrl() + "' must be the same : "
						+ projModel.getName() + " != " + propName.getValue());

			}

			name = projModel.getName();

			// Set extra info to the usecase - description, type, domains
			GJaxbProperty descriptionProp = GenericModelHelper.findProperty("description", projModel.getNode().get(0).getProperty());
			if (descriptionProp != null && descriptionProp.getValue() != null) {
				description = descriptionProp.getValue();
			}

			GJaxbProperty typeProp = GenericModelHelper.findProperty("type", projModel.getNode().get(0).getProperty());
			if (typeProp != null && typeProp.getValue() != null) {
				type = typeProp.getValue();
			}

			GJaxbProperty domainsProp = GenericModelHelper.findProperty("domains", projModel.getNode().get(0).getProperty());
			if (domainsProp != null && domainsProp.getValue() != null) {
				domains = domainsProp.getValue();
			}
		}

		afterInit();
	}

	// Getters

	public String getName() {
		return name;
	}

	public List<UCResource> getResources() {
		return resources;
	}

	public List<UCResource> getResults() {
		return results;
	}

	public String getImage() {
		return image;
	}

	public String getRootDirectory() {
		return rootDirectory;
	}

	public String getDescription() {
		return description;
	}

	public String getType() {
		return type;
	}

	public String getDomains() {
		return domains;
	}

	public Map<ResourceType, List<UCResource>> getMap() {
		return map;
	}

	public Map<String, JSONObject> getContext() {
		return context;
	}

	public UCResource getProject() {
		return project;
	}

	/*-----------*
	 * Methods   *
	 *-----------*/

	public JSONObject toJSON(String applicationName) throws Exception {
		String validImageURL = null;

		// If the usecase contains webjars in its rootDir:
		// We provide an url/path for the image, built from the application name,
		// the rootDir from "webjars" on, "resources/" and the image path from "project" on
		if (rootDirectory.indexOf("webjars") >= 0) {
			// The image must contain "project", otherwise the substring start is -1 and this
			// throws. For example "app", "META-INF/resources/webjars/uc/" and
			// "img/project/logo.png" give "/app/webjars/uc/resources/project/logo.png", which
			// relies on rootDirectory ending with "/".
			validImageURL = "/" + applicationName + "/" + rootDirectory.substring(rootDirectory.indexOf("webjars")) + "resources/" + image.substring(image.indexOf("project"), image.length());
		}
		// End if we have webjars in the rootDir

		JSONObject res = new JSONObject();

		res.put("name", name);
		res.put("type", type);
		res.put("domains", domains);
		res.put("description", description);
		res.put("image", validImageURL);
		res.put("rootDir", rootDirectory.toString());

		// For each resources type (MODEL, CEP_RULE, etc..)
		// Get all the resources and send them to the UI
		// This code handles all the different types without dealing with them individually
		// Keep this in mind when creating/adding other resources types, if something is missing (url, path, etc), this code has to be updated
		for (Map.Entry<ResourceType, List<UCResource>> entry : map.entrySet()) {
			JSONArray array = new JSONArray();
			for (UCResource rsc : entry.getValue()) {
				array.put(rsc.toJSON());
			}
			// Keys are "resources_" plus the type name, such as "resources_MODEL"; every type
			// appears after init, even with an empty array.
			res.put("resources_" + entry.getKey(), array);
		}

		// Command execution context
		if (!context.isEmpty()) {
			JSONObject contextJson = new JSONObject();

			for (Map.Entry<String, JSONObject> entry : context.entrySet()) {
				contextJson.put(entry.getKey(), entry.getValue());
			}

			res.put("ucContext", contextJson);
		}

		return res;
	}

	/*
	 * State of a resource
	 */
	public static enum Status {
		ACTIVE, FREEZE
	};

}
