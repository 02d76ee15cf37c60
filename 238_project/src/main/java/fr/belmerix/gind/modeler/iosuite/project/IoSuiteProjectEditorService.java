/*
 * Extends the common project editor service so that booting fills the shared context map with
 * three entries read by the editor page. These are a reference knowledge base built from three
 * bundled model and metamodel pairs, the open-data mapping models found through ServiceLoader and
 * grouped by classifier, and a list of extra project actions. When the application runs, it
 * registers a metamodel lookup resource and a GIS loader resource after the parent's own
 * resources.
 */
package fr.belmerix.gind.modeler.iosuite.project;

import fr.belmerix.gind.commons.project.editor.CommonsProjectEditorService;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.gis.mappingmodel.AbstractMappingModel;
import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.iosuite.project.resources.GisLoaderResource;
import fr.belmerix.gind.modeler.iosuite.project.resources.MetaModelsResource;
import fr.belmerix.gind.usecases.AbstractUsecase;

import io.dropwizard.setup.Environment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * This call handle the creation of "projects" for the IOSuite :<br/>
 *
 * <li>Impacted environment analysis (GIS, ...)
 * <li>Monitoring of an ongoing situation
 * <li>Monitoring of the workflows
 */
public abstract class IoSuiteProjectEditorService extends CommonsProjectEditorService {

    /**
     * Starts from an empty mutable HashMap as the context, because boot and
     * addExtendedApplications later put keys into it.
     */
    public IoSuiteProjectEditorService() throws Exception {
        this(new HashMap<String, Object>());
    }

    public IoSuiteProjectEditorService(Map<String, Object> context) throws Exception {
        super(context);
    }

    @Override
    public void boot(Configuration conf) throws Exception {
        // The parent boot runs first, so any entries it put under the same keys are replaced by
        // the puts below.
        super.boot(conf);
        // reference base
        AbstractUsecase referenceBase = new AbstractUsecase() {

            // Each resource pairs a bundled model file with the generated metamodel it conforms
            // to, both looked up on the context class loader. A missing file therefore yields a
            // null URL rather than an exception here.
            public void doInit(String applicationName) throws Exception {
                name = "Reference Knowledge Base";
                description = "The Reference Knowledge Base of IO Suite";
                image = null;
                resources = Arrays.asList(new UCResource(this, "Context", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/ioga/referenceKnowledgeSpace/context.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-context/conf/MetaModel.xml")),
                        new UCResource(this, "Objectives", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/ioga/referenceKnowledgeSpace/objectives.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-objectives/conf/MetaModel.xml")),
                        new UCResource(this, "Partners", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/ioga/referenceKnowledgeSpace/partners.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-partners/conf/MetaModel.xml")));
                // project
                defaultCollaboration = new GJaxbCollaboration();
                // The $user placeholders are kept as literal text; nothing in this code fills them
                // in.
                defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");
                GJaxbCollaboration.KnowledgeSpace space = new GJaxbCollaboration.KnowledgeSpace();
                // Depends on name being set above, giving "Reference Knowledge Base
                // KnowledgeSpace".
                space.setName(name + " KnowledgeSpace");
                defaultCollaboration.getKnowledgeSpace().add(space);

            }

        };
        // The application title is passed as applicationName, which doInit does not use; the
        // finished use case is stored as JSON under "referenceBase".
        referenceBase.init(getApplication().getTitle());
        context.put("referenceBase", referenceBase.toJSON());

        // retrieving all open data to expose into the interfaces.
        ServiceLoader<AbstractMappingModel> mappingModelsLoader = ServiceLoader.load(AbstractMappingModel.class);
        JSONObject mmJson = new JSONObject();
        // Reloading clears the loader's provider cache, so the loop below instantiates every
        // provider currently found on the class path.
        mappingModelsLoader.reload();
        for (Iterator<AbstractMappingModel> mappingModelsIterator = mappingModelsLoader.iterator(); mappingModelsIterator.hasNext();) {
            AbstractMappingModel mappingModel = mappingModelsIterator.next();
            mappingModel.init();

            // isNull is true for an absent key, so the first model of a classifier creates its
            // array and later ones append. For example, two models classified "roads" and one
            // "rivers" give {"roads":[m1,m2],"rivers":[m3]}.
            if (mmJson.isNull(mappingModel.getClassifier())) {
                mmJson.put(mappingModel.getClassifier(), new JSONArray());
            }
            JSONObject mm = new JSONObject();
            mm.put("name", mappingModel.getName());
            mm.put("classifier", mappingModel.getClassifier());
            // The GeoJSON file location is published under the key shpFileUrl, which is the key
            // GisLoaderResource.loadShpFiles reads from each selected entry.
            mm.put("shpFileUrl", mappingModel.getGeoJSONFile());
            mmJson.getJSONArray(mappingModel.getClassifier()).put(mm);
        }
        context.put("openData", mmJson);
        // extending
        addExtendedApplications(context);

    }

    @Override
    public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
        // Parent resources are registered first, then the metamodel and GIS resources of this
        // editor.
        super.doRun(configuration, environment, resourcesManager);
        // getName supplies the text that MetaModelsResource substitutes for its application-name
        // placeholder.
        resourcesManager.addResource(new MetaModelsResource(getName(), conf, allMetaModels));
        resourcesManager.addResource(new GisLoaderResource(conf));

    }

    /**
     * Builds four action descriptors in a fixed order, each with a display name, a button label
     * and a JavaScript action string. The method is static so it can fill any context map, and it
     * replaces a previous "extendedProjectActions" entry.
     */
    public static void addExtendedApplications(Map<String, Object> context) throws Exception, SOAException {
        JSONArray extendedProjectActions = new JSONArray();

        JSONObject ioplay = new JSONObject();
        ioplay.put("name", "Show GIS");
        ioplay.put("buttonName", "IOPLAY");
        // Only this action carries a page path, with {user} and {project} placeholders left for
        // the client side.
        ioplay.put("action", "iosuite.showApplication('IO-PLAY', 'generatePages/ioplay/{user}/{project}/ioplay.html')");
        extendedProjectActions.put(ioplay);

        JSONObject iosemit = new JSONObject();
        iosemit.put("name", "Show Simulated Environment");
        iosemit.put("buttonName", "IOSEMIT");
        iosemit.put("action", "iosuite.showApplication('IO-SEMIT')");
        extendedProjectActions.put(iosemit);

        JSONObject iota = new JSONObject();
        iota.put("name", "Monitor the situation");
        iota.put("buttonName", "IOTA");
        iota.put("action", "iosuite.showApplication('IO-TA')");
        extendedProjectActions.put(iota);

        JSONObject iowa = new JSONObject();
        iowa.put("name", "Monitor workflows");
        iowa.put("buttonName", "IOWA");
        iowa.put("action", "iosuite.showApplication('IO-WA')");
        extendedProjectActions.put(iowa);

        context.put("extendedProjectActions", extendedProjectActions);
    }

    public String getName() {
        return "iosuite_project_editor";
    }

    public String getShortPath() {
        return "/webjars/gind/ioga/iosuite_project_editor/iosuite_project_editor.html";
    }

}
