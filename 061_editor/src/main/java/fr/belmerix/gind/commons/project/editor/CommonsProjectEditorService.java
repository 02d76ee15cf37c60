/*
 * Boots a project-editor governance service. boot loads the meta-model file named by the
 * "metaModel" property, which is resolved against the configuration file's folder, and derives its
 * effective meta-model. init also builds, from every plugin's meta-model, the domain and category
 * tree and the modelers and url4Modelers maps, and stores them in the shared context. doRun
 * depends on boot having run first: it hands the modelers map and the "projectMetaModel" context
 * entry to ProjectResource and to a ProjectEditorPopulateInterceptor on the ModelsResource.
 */
package fr.belmerix.gind.commons.project.editor;

import fr.belmerix.gind.commons.gov.CommonsGovService;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.plugins.AbstractPlugin;
import fr.belmerix.gind.commons.plugins.PluginsManager;
import fr.belmerix.gind.commons.project.editor.resources.ProjectEditorPopulateInterceptor;
import fr.belmerix.gind.commons.project.editor.resources.ProjectResource;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.generic.application.bundles.modifier.ExternalModifierResource;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public abstract class CommonsProjectEditorService extends CommonsGovService {

	/**
	 * The logger is named after CommonsGovService, not this class, so its messages appear under
	 * that category.
	 */
	private Logger LOG = Logger.getLogger(CommonsGovService.class.getName());

	/**
	 * Keys are plugin categories. In the shown code init only ever puts null values, so only the
	 * keys carry information.
	 */
	protected Map<String, GJaxbEffectiveMetaModel> modelers = new HashMap<String, GJaxbEffectiveMetaModel>();

	/**
	 * Maps each category to a JSON object giving the application name and the query path template
	 * that open its modeler.
	 */
	protected Map<String, JSONObject> url4Modelers = new HashMap<String, JSONObject>();;

	/**
	 * Holds the plugin meta-models keyed by namespace and name, and is replaced as a whole by
	 * init's result during boot.
	 */
	protected Map<QName, GJaxbMetaModel> allMetaModels = new HashMap<QName, GJaxbMetaModel>();

	public CommonsProjectEditorService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public CommonsProjectEditorService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);
		// super.boot runs first. init then fills modelers and url4Modelers in place and returns
		// the plugin meta-models.
		allMetaModels = init(getName(), conf, context, modelers, url4Modelers);
		context.put("governanceTitle", "Project Editor");
	}

	/**
	 * The method is static and writes only into the maps it is passed, so it can run without a
	 * service instance.
	 */
	public static Map<QName, GJaxbMetaModel> init(String name, Configuration conf, Map<String, Object> context, Map<String, GJaxbEffectiveMetaModel> modelers,
			Map<String, JSONObject> url4Modelers) throws IOException, URISyntaxException, Exception, MalformedURLException, SOAException {
		// Récupérer le modèle de modèle et le générer
		if (!new File(new File(conf.getUrl().toURI()).getParentFile().getCanonicalFile(), (String) conf.getProperties().get("metaModel")).getCanonicalFile().exists()) {
			throw new Exception("Impossible to find: "
					+ new File(new File(conf.getUrl().toURI()).getParentFile().getCanonicalFile(), (String) conf.getProperties().get("metaModel")).getCanonicalFile());
		}
		URL modelerResource = new File(new File(conf.getUrl().toURI()).getParentFile().getCanonicalFile(), (String) conf.getProperties().get("metaModel"))
				.getCanonicalFile().toURI().toURL();
		GJaxbMetaModel metaModel = SOAJAXBContext.getInstance().unmarshallDocument(modelerResource, GJaxbMetaModel.class);
		GJaxbEffectiveMetaModel effectiveMetaModel = MetaModelHelper.generateEffectiveMetaModel(metaModel);
		String buffer = XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(effectiveMetaModel));
		System.out.println(buffer);
		try {
			// The copy goes to RESOURCES_FOLDER/<effective meta-model
			// name>/effectiveMetaModel.egem, and its content is replaced on each boot.
			File dir = new File(ExternalModifierResource.RESOURCES_FOLDER, effectiveMetaModel.getName());
			dir.mkdirs();
			File file = new File(dir, "effectiveMetaModel.egem");
			if (!file.exists()) {
				file.createNewFile();
			}
			FileUtil.setContents(file, buffer);
		} catch (Throwable e) {
			// writing the effective meta-model to disk is best effort; failures are ignored
		}
		// ProjectEditorPopulateInterceptor's constructor reads this entry, so it must be stored
		// before doRun builds the interceptor.
		context.put("projectMetaModel", effectiveMetaModel);

		// Récupérer l'ensemble des plugins et les mettre dans le context
		context.put("url4Modelers", url4Modelers);

		PluginsManager pluginsManager = new PluginsManager();
		Map<QName, GJaxbMetaModel> mmMap = new HashMap<QName, GJaxbMetaModel>();
		Map<String, Map<String, List<JSONObject>>> mmbyDomainbyCategoryMap = new HashMap<String, Map<String, List<JSONObject>>>();
		for (AbstractPlugin plugin : pluginsManager.getPlugins()) {
			System.out.println("Load plugin resource: " + plugin.getMainResource() + " - " + plugin.getClass());
			GJaxbMetaModel pluginMetaModel = SOAJAXBContext.getInstance().unmarshallDocument(plugin.getMainResource(), GJaxbMetaModel.class);
			// A later plugin with the same namespace and name replaces the earlier one.
			mmMap.put(new QName(pluginMetaModel.getTargetNamespace(), pluginMetaModel.getName()), pluginMetaModel);
			// A meta-model is listed once for each of its domains. A meta-model with no domain is
			// still in mmMap but appears nowhere in the tree.
			for (String domain : pluginMetaModel.getDomain()) {
				Map<String, List<JSONObject>> mmByDomain = mmbyDomainbyCategoryMap.get(domain);
				if (mmByDomain == null) {
					mmByDomain = new HashMap<String, List<JSONObject>>();
					mmbyDomainbyCategoryMap.put(domain, mmByDomain);
				}
				List<JSONObject> mmList = mmByDomain.get(pluginMetaModel.getCategory());
				// Only the first meta-model seen for a domain and category pair creates the list,
				// registers the category in modelers and writes its url4Modelers entry. Every
				// category gets the same application name and query path template.
				if (mmList == null) {
					mmList = new ArrayList<JSONObject>();
					mmByDomain.put(pluginMetaModel.getCategory(), mmList);
					modelers.put(pluginMetaModel.getCategory(), null);
					JSONObject urlApp = new JSONObject();
					urlApp.put("applicationName", "IO-DA");
					urlApp.put("queryPath", "generatePagesWithMultipleContext/ioda/{user}/{project}/{category}/ioda.html");
					url4Modelers.put(pluginMetaModel.getCategory(), urlApp);
				}
				JSONObject mmJ = new JSONObject();
				mmJ.put("qname", new QName(pluginMetaModel.getTargetNamespace(), pluginMetaModel.getName()));
				// Any "##application_name##" placeholder in the icon is replaced by the service
				// name passed to init.
				mmJ.put("icon", pluginMetaModel.getIcon().replace("##application_name##", name));
				mmList.add(mmJ);
			}
		}
		context.put("mmbyDomainbyCategoryMap", mmbyDomainbyCategoryMap);
		// The titles are taken once the plugins' categories are among the modelers.
		List<String> modelersTitle = new ArrayList<String>();
		// The list follows HashMap key order, so the titles come in no set order, and any keys
		// modelers held before init are included too.
		modelers.keySet().forEach(title -> {
			modelersTitle.add(title);
		});
		context.put("modelersUsedInProjectEditor", modelersTitle);
		return mmMap;
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		super.doRun(configuration, environment, resourcesManager);
		activatePubSubServerServlet(environment);
		// ProjectResource gets the same modelers map object that init filled.
		resourcesManager.addResource(new ProjectResource(conf, context, modelers));
		// An existing ModelsResource gets the interceptor added to it, so no second ModelsResource
		// is registered.
		if (resourcesManager.findResource(ModelsResource.class) == null) {
			resourcesManager.addResource(new ModelsResource(conf, new ModelsResource.PopulateInterceptor[] { new ProjectEditorPopulateInterceptor(conf, context) }));
		} else {
			((ModelsResource) resourcesManager.findResource(ModelsResource.class)).addInterceptors(new ProjectEditorPopulateInterceptor(conf, context));
		}
	}
}
