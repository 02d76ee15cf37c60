/*
 * Sets up the "V Cycle" sample use case: its display name, description and image path, four model
 * resources that each pair a classpath model file with its metamodel file, and a default
 * collaboration holding one knowledge space.
 */
package fr.belmerix.gind.usecases.prorisksuite.vcycle;

import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCVCycle extends AbstractUsecase {

    @Override
    public void doInit(String applicationName) throws Exception {
        this.name = "V Cycle";
        this.description = "An sample example for testing: V Cycle";
        // The image path is built from the application name, so "app" gives
        // "/app/webjars/gind/usecases/vcycle/v-cycle.png".
        this.image = "/" + applicationName + "/webjars/gind/usecases/vcycle/v-cycle.png";
        // Arrays.asList returns a fixed-size list, so adding or removing resources later throws
        // UnsupportedOperationException. Each URL comes from the thread's context class loader,
        // which returns null for a path it cannot find.
        resources = Arrays.asList(
                new UCResource(UCVCycle.this,
                        "Project",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/vcycle/project.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_project_editor/conf/generated/prorisk/projectMetaModel/MetaModel.xml"),
                        true,
                        true,
                        false),
                new UCResource(UCVCycle.this,
                        "Resources",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/vcycle/ProRisk_Resource_Modeler.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_resource_modeler/conf/MetaModel.xml")),
                new UCResource(UCVCycle.this,
                        "Risks and Strategies",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/vcycle/ProRisk_Risk_Modeler.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_risk_modeler/conf/MetaModel.xml")),
                new UCResource(UCVCycle.this,
                        "Tasks processus",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/vcycle/ProRisk_Task_Modeler.prk"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_task_modeler/conf/MetaModel.xml"))
        );

        // By default, the collaboration space
        defaultCollaboration = new GJaxbCollaboration();
        // The $user placeholders are stored as literal text in the name.
        defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");

        GJaxbCollaboration.KnowledgeSpace generalSpace = new GJaxbCollaboration.KnowledgeSpace();
        // This depends on name being set at the start of doInit, which gives "V Cycle
        // KnowledgeSpace"; moving this step above that assignment would use whatever value name
        // held before.
        generalSpace.setName(name + " KnowledgeSpace");
        defaultCollaboration.getKnowledgeSpace().add(generalSpace);
    }
}
