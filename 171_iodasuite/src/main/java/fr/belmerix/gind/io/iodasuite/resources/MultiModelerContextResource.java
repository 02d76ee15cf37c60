/*
 * JAX-RS resource that returns the JSON context for the IODA modeler at a given user, project and
 * category. The constructor writes every detected meta-model to a MetaModel.egem file under the
 * external resources folder, with the application name substituted. globalMultiContext looks up
 * the effective meta-model in cachedMM under "user_project_category". If one is found, it rebuilds
 * the application, initialises the modeler, merges in the Application.xml of each meta-model the
 * effective one was merged from, and puts modeler entries into the shared context. The parent's
 * globalcontext result is returned whether or not a model was found.
 */
package fr.belmerix.gind.io.iodasuite.resources;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.application.model.GJaxbItem;
import fr.belmerix.gind.application.model.GJaxbMenu;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.uri.URIHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.application.bundles.modifier.ExternalModifierResource;
import fr.belmerix.gind.generic.application.resources.ApplicationContextResource;
import fr.belmerix.gind.generic.application.utils.ApplicationHelper;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.modeler.resources.ModelerContextResource;
import fr.belmerix.gind.modeler.util.SVGGenerator;
import fr.belmerix.gind.processgeneratorinstance.GJaxbProcessGeneratorInstances;
import fr.belmerix.gind.usecases.UsecasesManager;
import fr.belmerix.gind.users.backend.UsersManagerClient;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.xml.namespace.QName;

@Path("/ioda/{user}/{project}/{category}/ioda/context")
@Produces("application/json")
public class MultiModelerContextResource extends ApplicationContextResource {

    private static Logger LOG = Logger.getLogger(MultiModelerContextResource.class.getName());

    private SVGGenerator svgGen = new SVGGenerator();
    private UsecasesManager usecasesManager = null;
    private String applicationName = null;
    private Map<String, GJaxbEffectiveMetaModel> cachedMM = null;
    /**
     * Must contain every QName an effective meta-model lists as merged, or globalMultiContext
     * fails on the lookup.
     */
    private Map<QName, GJaxbMetaModel> allMMDetectedMap = null;
    private Configuration conf = null;
    private GJaxbProcessGeneratorInstances processGeneratorInstances = null;

    public MultiModelerContextResource(String applicationName, GJaxbApplication application, GJaxbProcessGeneratorInstances processGeneratorInstances, Map<String, Object> context, Configuration conf, UsersManagerClient usersClient, UsecasesManager usecasesManager, Map<String, GJaxbEffectiveMetaModel> cachedMM, Map<QName, GJaxbMetaModel> allMMDetectedMap) throws Exception {
        super(application, context, conf);
        this.applicationName = applicationName;
        this.usecasesManager = usecasesManager;
        this.cachedMM = cachedMM;
        this.allMMDetectedMap = allMMDetectedMap;
        this.conf = conf;
        this.processGeneratorInstances = processGeneratorInstances;

        for (GJaxbMetaModel mm : allMMDetectedMap.values()) {
            // One folder per meta-model name; two meta-models with the same name write to the same
            // file, and the last one wins.
            File dir = new File(ExternalModifierResource.RESOURCES_FOLDER, mm.getName());
            dir.mkdirs();
            File file = new File(dir, "MetaModel.egem");
            if (!file.exists()) {
                file.createNewFile();
            }
            String buffer = XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(mm));
            buffer = buffer.replace("##application_name##", applicationName);
            // The file is overwritten on every construction, so it always reflects the current
            // meta-model.
            FileUtil.setContents(file, buffer);
        }
    }

    @GET
    @Path("/globalMultiContext")
    public Map<String, Object> globalMultiContext(@PathParam("user") String userId, @PathParam("project") String projectId, @PathParam("category") String category) throws Exception {
        // Uses the same key format that the page modifier fills, so the page must be generated
        // before this context can carry modeler data.
        GJaxbEffectiveMetaModel effMModel = cachedMM.get(userId + "_" + projectId + "_" + category);

        if (effMModel != null) {
            // The inherited application field is replaced before menus are merged into it, and
            // mergedApplications later edits this same object.
            this.application = GenericApplicationService.generateJaxbApplication(applicationName, conf, context);
            ModelerContextResource.initializeModeler(applicationName, application, context, usecasesManager, svgGen, effMModel);

            List<GJaxbApplication> apps = new ArrayList<GJaxbApplication>();

            for (QName mmUsed : effMModel.getMergedMetaModel()) {
                GJaxbMetaModel mm = allMMDetectedMap.get(mmUsed);
                // Each meta-model's Application.xml is resolved next to its base URI; a missing
                // file throws out of the request.
                URI appUrl = URIHelper.resolve(mm.getBaseURI(), "Application.xml");
                apps.add(XMLJAXBContext.getInstance().unmarshallDocument(appUrl.toURL(), GJaxbApplication.class));
            }
            mergedApplications(category, application, apps);
            String jsonModeler = JSONJAXBContext.getInstance().marshallAnyElement(effMModel);

            // These keys are read from the context map that the parent's globalcontext returns.
            context.put("jaxbMetaModel", effMModel);
            context.put("metaModel", jsonModeler);
            context.put("redirect", "Modeler");
            context.put("currentProjectId", projectId);
        }

        return super.globalcontext();
    }

    private void mergedApplications(String category, GJaxbApplication application, List<GJaxbApplication> apps) {

        application.setTitle("R-IODA: " + category);

        for (GJaxbApplication app : apps) {
            for (GJaxbMenu menu : app.getMenuBar().getMenu()) {
                // Menus are merged by title. A menu new to the application is added whole; for an
                // existing menu, only items whose title it lacks are added. For example, app
                // "Edit"[Copy, Paste] into existing "Edit"[Copy] gives "Edit"[Copy, Paste].
                if (ApplicationHelper.getMenu(menu.getTitle(), application.getMenuBar()) == null) {
                    application.getMenuBar().getMenu().add(menu);
                } else {
                    for (GJaxbItem menuItem : ApplicationHelper.getMenuItems(menu)) {
                        GJaxbMenu menuApp = ApplicationHelper.getMenu(menu.getTitle(), application.getMenuBar());
                        if (ApplicationHelper.getMenuItem(menuItem.getMenuItem().getTitle(), menuApp) == null) {
                            menuApp.getItem().add(menuItem);
                        }
                    }
                }
            }
        }

        // Moving Settings and Help to the end keeps them last after merging. For example, [File,
        // Settings, Help, Model] becomes [File, Model, Settings, Help].
        GJaxbMenu settings = ApplicationHelper.getMenu("Settings", application.getMenuBar());
        GJaxbMenu help = ApplicationHelper.getMenu("Help", application.getMenuBar());

        application.getMenuBar().getMenu().remove(settings);
        application.getMenuBar().getMenu().remove(help);

        application.getMenuBar().getMenu().add(settings);
        application.getMenuBar().getMenu().add(help);

        for (GJaxbMenu menu : application.getMenuBar().getMenu()) {
            for (GJaxbItem menuItem : ApplicationHelper.getMenuItems(menu)) {
                // Blank or absent icons are skipped; the others get the application name
                // placeholder substituted.
                if (menuItem.getMenuItem().getIcon() != null && !menuItem.getMenuItem().getIcon().trim().isEmpty()) {
                    menuItem.getMenuItem().setIcon(menuItem.getMenuItem().getIcon().replace("##application_name##", applicationName));
                }
            }
        }

        // The extensions container is created if needed, so the adds below always have a list to
        // work on.
        if (application.getExtensions() == null) {
            application.setExtensions(new GJaxbApplication.Extensions());
        }

        // Add the processGeneratorInstances object as extension
        if (!this.application.getExtensions().getAny().contains(processGeneratorInstances)) {
            this.application.getExtensions().getAny().add(processGeneratorInstances);
        }

        // Add the extensions of all applications
        for (GJaxbApplication app : apps) {
            if (app.getExtensions() != null && app.getExtensions().getAny() != null) {
                for (Object obj : app.getExtensions().getAny()) {
                    // contains uses the objects' equals, so only equal extensions are treated as
                    // duplicates; merge order follows the order of apps.
                    if (!application.getExtensions().getAny().contains(obj)) {
                        application.getExtensions().getAny().add(obj);
                    }
                }
            }
        }
    }

}
