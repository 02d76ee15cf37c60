/*
 * Sets up a sample use case when it is initialized. It fills in the inherited display fields, then
 * lists four model resources taken from the classpath, each paired with a metamodel. Last, it
 * builds a default collaboration that holds one knowledge space.
 */
package fr.belmerix.gind.usecases.prorisksuite.helloworld;

import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCHelloWorld extends AbstractUsecase {

    @Override
    public void doInit(String applicationName) throws Exception {
        name = "HelloWorld";
        description = "An sample example for testing: HelloWorld";
        // The image path is rooted at the application name, so "app" gives
        // "/app/webjars/gind/usecases/helloworld/helloworld.png".
        image = "/" + applicationName + "/webjars/gind/usecases/helloworld/helloworld.png";
        // Each URL comes from the context class loader, which gives null for a path it cannot
        // find. Only the project resource passes the two extra true flags.
        resources = Arrays.asList(new UCResource(this,
                "Project",
                ResourceType.MODEL,
                Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/project.xml"),
                Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_project_editor/conf/generated/prorisk/projectMetaModel/MetaModel.xml"),
                true,
                true), new UCResource(this,
                "Resources",
                ResourceType.MODEL,
                Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/resources.xml"),
                Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_resource_modeler/conf/MetaModel.xml")),
                new UCResource(this,
                        "Risks and Strategies",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/risksAndStrategies.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_risk_modeler/conf/MetaModel.xml")),
                new UCResource(this,
                        "Tasks processus",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/tasks.prk"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_task_modeler/conf/MetaModel.xml")));
        defaultCollaboration = new GJaxbCollaboration();
        // The $user placeholders are stored as literal text and are not filled in here.
        defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");
        GJaxbCollaboration.KnowledgeSpace space = new GJaxbCollaboration.KnowledgeSpace();
        // This relies on name being set earlier in this method, giving "HelloWorld
        // KnowledgeSpace".
        space.setName(name + " " + "KnowledgeSpace");
        defaultCollaboration.getKnowledgeSpace().add(space);
    }

}
