/*
 * Runs the "riocal" application on top of CommonsGovService. boot lets the base class boot, then
 * has CommonsProjectEditorService.init fill the shared modelers and url4Modelers maps and return
 * the meta-models by QName. It then loads the generic-process meta-model from the classpath,
 * derives its effective form and stores it in the context. doRun registers file, project and
 * models REST resources, and the project resource gets the same modelers map that boot filled.
 */
package fr.belmerix.gind.iocal;

import fr.belmerix.gind.commons.gov.CommonsGovService;
import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.project.editor.CommonsProjectEditorService;
import fr.belmerix.gind.commons.project.editor.resources.ProjectResource;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.modeler.metamodel.ObjectFactory;
import fr.belmerix.gind.modeler.resources.FileResource;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONObject;

public class IocalService extends CommonsGovService {

	/**
	 * Filled by CommonsProjectEditorService.init during boot and handed to ProjectResource in
	 * doRun, so both work on one map instance.
	 */
	protected Map<String, GJaxbEffectiveMetaModel> modelers = new HashMap<String, GJaxbEffectiveMetaModel>();
	protected Map<String, JSONObject> url4Modelers = new HashMap<String, JSONObject>();

	static {
		try {
			// Register the meta-model object factory with the JSON context
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (Exception e) {
			// A static initializer cannot throw checked exceptions, so a failed registration makes
			// the class fail to load.
			throw new RuntimeException(e);
		}
	}

	public IocalService() throws Exception {
		// Starts with an empty, mutable context that boot later adds entries to.
		this(new HashMap<String, Object>());
	}

	public IocalService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "riocal";
	}

	public String getShortPath() {
		return "/webjars/gind/riocal/riocal.html";
	}

	public String getMainRedirection() {
		return "RIOCAL";
	}

	protected Map<QName, GJaxbMetaModel> allMetaModels = new HashMap<QName, GJaxbMetaModel>();

	@Override
	public void boot(Configuration conf) throws Exception {
		super.boot(conf);

		// Replaces the empty map from the field initializer with the one init returns.
		this.allMetaModels = CommonsProjectEditorService.init(getName(), conf, context, modelers, url4Modelers);
		
		// The file is looked up through the thread context class loader.
		GJaxbMetaModel processMetaModel = XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread()
						.getContextClassLoader()
						.getResource("conf/generated/generic-process/conf/MetaModel.xml"), GJaxbMetaModel.class);
		GJaxbEffectiveMetaModel effMModel = MetaModelHelper.generateEffectiveMetaModel(processMetaModel);
		String jsonModeler = JSONJAXBContext.getInstance().marshallAnyElement(effMModel);
		// The context keeps the same effective meta-model in two forms: the JAXB object here and
		// its JSON text below.
		context.put("jaxbMetaModel", effMModel);
		// Add the effective meta-model to the context
		context.put("metaModel", jsonModeler);
	}

	@Override
	public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		super.doRun(configuration, environment, resourcesManager);
		resourcesManager.addResource(new FileResource(conf));
		resourcesManager.addResource(new ProjectResource(conf, context, modelers));
		resourcesManager.addResource(new ModelsResource(conf,new ModelsResource.PopulateInterceptor[]{}),true);
	}

}
