package fr.belmerix.gind.usecases;

import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.usecase.GJaxbModelURLType;
import fr.belmerix.gind.usecase.GJaxbResourceType;
import fr.belmerix.gind.usecase.GJaxbResourceURLType;
import fr.belmerix.gind.usecase.GJaxbUsecaseDef;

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

import org.json.JSONObject;

/**
 * A project of the R-IO suite: the files under its root directory on the class path, classified
 * by the folder they are in ("models", "cep_rules", "ml_rules"); its definition is read from its
 * "project" model. The constructor loads it: beforeInit, the scan, then afterInit. A root the
 * class path lacks gives a project without resources.
 */
public abstract class RIOAbstractProject {

	// Root directory of the project, looked up through the context class loader
	protected String rootDirectory = null;

	protected GJaxbUsecaseDef usecaseDef = new GJaxbUsecaseDef();

	protected GJaxbResourceURLType project = null;

	protected List<GJaxbResourceURLType> resources = new ArrayList<GJaxbResourceURLType>();

	// Map resources by resource type
	private Map<GJaxbResourceType, List<GJaxbResourceURLType>> map = new HashMap<GJaxbResourceType, List<GJaxbResourceURLType>>();

	// Command execution context
	private Map<String, JSONObject> context = new HashMap<String, JSONObject>();

	public RIOAbstractProject(String rootDirectory) throws Exception {
		this.rootDirectory = rootDirectory;
		init();
	}

	public abstract void beforeInit() throws Exception;

	public abstract void afterInit() throws Exception;

	private void init() throws Exception {
		beforeInit();

		// Every type has a list, empty when the project has none
		for (GJaxbResourceType type : GJaxbResourceType.values()) {
			map.put(type, new ArrayList<GJaxbResourceURLType>());
		}

		final URL root = Thread.currentThread().getContextClassLoader().getResource(rootDirectory);
		if (root != null) {
			Path myPath;
			// Inside a jar the directory is walked through a zip file system
			if (root.toURI().getScheme().equals("jar")) {
				FileSystem fileSystem = null;
				try {
					fileSystem = FileSystems.getFileSystem(root.toURI());
				} catch (FileSystemNotFoundException e) {
					fileSystem = FileSystems.newFileSystem(root.toURI(), Collections.<String, Object>emptyMap());
				}
				myPath = fileSystem.getPath(rootDirectory);
			} else {
				myPath = Paths.get(root.toURI());
			}

			try (Stream<Path> walk = Files.walk(myPath)) {
				for (Iterator<Path> it = walk.sorted().iterator(); it.hasNext();) {
					Path p = it.next();
					if (Files.isDirectory(p)) {
						continue;
					}
					String folder = myPath.relativize(p.getParent()).toString();
					String fileName = p.getFileName().toString();
					if (fileName.lastIndexOf(".") > 0) {
						fileName = fileName.substring(0, fileName.lastIndexOf("."));
					}
					URL url = p.toUri().toURL();

					if (folder.contains("models")) {
						GJaxbModelURLType rsc = new GJaxbModelURLType();
						init(rsc, fileName, GJaxbResourceType.MODEL, url);
						rsc.setCategory(XMLJAXBContext.getInstance().unmarshallDocument(url, GJaxbGenericModel.class).getCategory());
						if ("project".equals(fileName)) {
							// The project comes first, disabled: it is always loaded
							rsc.setDisabled(true);
							resources.add(0, rsc);
							project = rsc;
						} else {
							if (fileName.startsWith("freezed_")) {
								rsc.setStatus(GJaxbStatusType.FREEZE);
							}
							resources.add(rsc);
						}
					} else if (folder.contains("cep_rules")) {
						resources.add(init(new GJaxbResourceURLType(), fileName, GJaxbResourceType.CEP_RULE, url));
					} else if (folder.contains("ml_rules")) {
						resources.add(init(new GJaxbResourceURLType(), fileName, GJaxbResourceType.ML_RULE, url));
					}
				}
			}
		}

		resources.forEach(resource -> map.get(resource.getType()).add(resource));

		// Read the project information from the first node of the project model
		if (project != null) {
			GJaxbGenericModel projModel = XMLJAXBContext.getInstance().unmarshallDocument(new URL(project.getUrl()),
					GJaxbGenericModel.class);
			usecaseDef.setName(projModel.getName());
			if (!projModel.getNode().isEmpty()) {
				List<GJaxbProperty> props = projModel.getNode().get(0).getProperty();
				if (usecaseDef.getName() == null && GenericModelHelper.findProperty("name", props) != null) {
					usecaseDef.setName(GenericModelHelper.findProperty("name", props).getValue());
				}
				if (GenericModelHelper.findProperty("description", props) != null) {
					usecaseDef.setDescription(GenericModelHelper.findProperty("description", props).getValue());
				}
				if (GenericModelHelper.findProperty("type", props) != null) {
					usecaseDef.setType(GenericModelHelper.findProperty("type", props).getValue());
				}
				if (GenericModelHelper.findProperty("domains", props) != null) {
					usecaseDef.setDomains(GenericModelHelper.findProperty("domains", props).getValue());
				}
				if (GenericModelHelper.findProperty("picture", props) != null) {
					usecaseDef.setImage(GenericModelHelper.findProperty("picture", props).getValue());
				}
			}
		}

		afterInit();
	}

	private static GJaxbResourceURLType init(GJaxbResourceURLType rsc, String name, GJaxbResourceType type, URL url) {
		rsc.setName(name);
		rsc.setType(type);
		rsc.setUrl(url.toString());
		rsc.setSelected(true);
		rsc.setStatus(GJaxbStatusType.ACTIVE);
		return rsc;
	}

	/**
	 * The first resource of that type with that name (its file name without extension), or null.
	 */
	public GJaxbResourceURLType findResourceByName(String name, GJaxbResourceType type) {
		for (GJaxbResourceURLType rsc : map.get(type)) {
			if (rsc.getName().equals(name)) {
				return rsc;
			}
		}
		return null;
	}

	// Getters

	public String getRootDirectory() {
		return rootDirectory;
	}

	public GJaxbUsecaseDef getUsecaseDef() {
		return usecaseDef;
	}

	public GJaxbResourceURLType getProject() {
		return project;
	}

	public List<GJaxbResourceURLType> getResources() {
		return resources;
	}

	public Map<GJaxbResourceType, List<GJaxbResourceURLType>> getMap() {
		return map;
	}

	public Map<String, JSONObject> getContext() {
		return context;
	}
}
