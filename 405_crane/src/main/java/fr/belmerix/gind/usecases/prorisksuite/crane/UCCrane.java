/*
 * Sets up the crane usecase for a domain by filling the inherited usecase fields. It registers
 * four model resources, each pairing a content file with a metamodel file found through the
 * thread's context class loader. It then builds a default collaboration holding a single knowledge
 * space named after the usecase.
 */
package fr.belmerix.gind.usecases.prorisksuite.crane;

import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCCrane extends AbstractUsecase {
    @Override
    public void doInit(String domain) throws Exception {
        // The name must be assigned before the knowledge space below is built, because that
        // space's name is derived from it.
        name = "Crane";
        description = "The crane usecase allow to us to demonstrate the first features of ProRisk-SUITE";
        // The domain goes in as the first path segment, so domain "acme" gives
        // "/acme/webjars/gind/usecases/crane/crane.png".
        image = "/" + domain + "/webjars/gind/usecases/crane/crane.png";
        // Arrays.asList returns a fixed-size list, so resources cannot be added to or removed from
        // it later. ClassLoader.getResource returns null when a path is absent, so a missing file
        // reaches UCResource as null instead of failing here.
        resources = Arrays.asList(
                new UCResource(this, "Project", ResourceType.MODEL,
                        // Resource used to fill project editor.
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crane/project.xml"),
                        // Resource used to populate templates of project editor.
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_project_editor/conf/generated/prorisk/projectMetaModel/MetaModel.xml"), true,
                        true),

                new UCResource(this, "Resources", ResourceType.MODEL,
                        // Resource used to fill modeler.
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crane/resources.xml"),
                        // Resource used to populate templates of modeler.
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_resource_modeler/conf/MetaModel.xml")),

                new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
                        // Resource used to fill modeler.
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crane/risksAndStrategies.xml"),
                        // Resource used to populate templates of modeler.
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_risk_modeler/conf/MetaModel.xml")),

                new UCResource(this, "Tasks processus", ResourceType.MODEL,
                        // Resource used to fill modeler.
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crane/tasks.prk"),
                        // Resource used to populate templates of modeler.
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_task_modeler/conf/MetaModel.xml"))

        );

        defaultCollaboration = new GJaxbCollaboration();
        // The $user placeholders are stored as literal text and are not substituted in this
        // method.
        defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");
        GJaxbCollaboration.KnowledgeSpace space = new GJaxbCollaboration.KnowledgeSpace();
        // With the name set above, this gives "Crane KnowledgeSpace".
        space.setName(name + " " + "KnowledgeSpace");
        defaultCollaboration.getKnowledgeSpace().add(space);
    }
}
