/*
 * Sets up the ProRisk project editor on top of the common project editor service. The constructor
 * reads three pairs of metamodel and application descriptors from the classpath, one pair each for
 * the resource, risk and task modelers. It registers each effective metamodel in the inherited
 * modelers map under its application's title, then stores a governance title in the context. At
 * boot, after the parent boot, it builds a road freight reference knowledge base usecase and puts
 * its JSON form into the same context.
 */
package fr.belmerix.gind.modeler.prorisk.project;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.commons.project.editor.CommonsProjectEditorService;
import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;
import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ProRiskProjectEditorService extends CommonsProjectEditorService {

    /**
     * Delegates with a fresh, empty HashMap as the context.
     */
    public ProRiskProjectEditorService() throws Exception {
        this(new HashMap<>());
    }

    public ProRiskProjectEditorService(Map<String, Object> context) throws Exception {
        super(context);

        // All three modelers load the same way: this modeler folder's metamodel XML and
        // Application XML are unmarshalled through the thread's context class loader. The
        // effective metamodel generated from the metamodel is stored under the application's
        // title, and the three blocks differ only in folder name.
        GJaxbMetaModel resourcesMetaModel = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_resource_modeler/conf/MetaModel.xml"), GJaxbMetaModel.class);
        GJaxbApplication resourcesApplication = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_resource_modeler/conf/Application.xml"), GJaxbApplication.class);
        modelers.put(resourcesApplication.getTitle(), MetaModelHelper.generateEffectiveMetaModel(resourcesMetaModel));

        GJaxbMetaModel risksMetaModel = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_risk_modeler/conf/MetaModel.xml"), GJaxbMetaModel.class);
        GJaxbApplication risksApplication = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_risk_modeler/conf/Application.xml"), GJaxbApplication.class);
        modelers.put(risksApplication.getTitle(), MetaModelHelper.generateEffectiveMetaModel(risksMetaModel));

        GJaxbMetaModel tasksMetaModel = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_task_modeler/conf/MetaModel.xml"), GJaxbMetaModel.class);
        GJaxbApplication tasksApplication = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_task_modeler/conf/Application.xml"), GJaxbApplication.class);
        modelers.put(tasksApplication.getTitle(), MetaModelHelper.generateEffectiveMetaModel(tasksMetaModel));

        // Set only after all three modelers are registered, so an exception during loading leaves
        // this key unset.
        this.context.put("governanceTitle", "ProRisk");
    }

    @Override
    public String getName() {
        // Editor identifier, matching the folder name in the web path below.
        return "prorisk_project_editor";
    }

    @Override
    public String getShortPath() {
        return "/webjars/gind/prorisk/prorisk_project_editor/prorisk_project_editor.html";
    }

    @Override
    public void boot(Configuration conf) throws Exception {
        // The parent boot runs first, before the reference base is built and this.getApplication()
        // is read.
        super.boot(conf);

        // Local anonymous usecase whose only role is to produce the JSON stored under
        // referenceBase; doInit fills its fields.
        AbstractUsecase referenceBase = new AbstractUsecase() {
            @Override
            public void doInit(String applicationName) throws Exception {
                this.name = "Reference Knowledge Base: Road Freight Transport Domain";
                this.description = "The Reference Knowledge Base of Road Freight Transport Domain";
                this.image = null;
                // Each of the three model resources pairs a reference model file from the webjar
                // with the metamodel file of the matching modeler that the constructor also loads.
                // This keeps each model tied to its own metamodel.
                this.resources = Arrays.asList(
                        new UCResource(this, "Road Freight Transport Domain (Resource)",
                                ResourceType.MODEL,
                                Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/prorisk/referenceKnowledgeSpace/roadFreightTransportDomain/ProRisk_Resource_Modeler.xml"),
                                Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_resource_modeler/conf/MetaModel.xml")),
                        new UCResource(this, "Road Freight Transport Domain (Risk)",
                                ResourceType.MODEL,
                                Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/prorisk/referenceKnowledgeSpace/roadFreightTransportDomain/ProRisk_Risk_Modeler.xml"),
                                Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_risk_modeler/conf/MetaModel.xml")),
                        new UCResource(this, "Road Freight Transport Domain (Task)",
                                ResourceType.MODEL,
                                Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/prorisk/referenceKnowledgeSpace/roadFreightTransportDomain/ProRisk_Task_Modeler.xml"),
                                Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_task_modeler/conf/MetaModel.xml"))
                );

                defaultCollaboration = new GJaxbCollaboration();
                // The $user placeholders are kept as literal text; nothing here fills them in.
                defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");
                GJaxbCollaboration.KnowledgeSpace space = new GJaxbCollaboration.KnowledgeSpace();
                // Because name was set above, this space is called "Reference Knowledge Base: Road
                // Freight Transport Domain KnowledgeSpace".
                space.setName(name + " KnowledgeSpace");
                defaultCollaboration.getKnowledgeSpace().add(space);
            }
        };
        // The usecase object itself is not kept; only its JSON form goes into the context.
        referenceBase.init(this.getApplication().getTitle());
        this.context.put("referenceBase", referenceBase.toJSON());
    }
}
