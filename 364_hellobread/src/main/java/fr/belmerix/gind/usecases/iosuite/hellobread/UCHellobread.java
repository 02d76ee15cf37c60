/*
 * Fills in a use case's descriptive fields when doInit runs. It sets a name, a description and an
 * image path under the application's web context. It also sets classpath-located input models plus
 * an experimental plan, one generated process as the result, and a default collaboration holding a
 * single knowledge space. Each UCResource pairs a content file with a metamodel file, both looked
 * up through the current thread's context class loader.
 */
package fr.belmerix.gind.usecases.iosuite.hellobread;

import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCHellobread extends AbstractUsecase {

    @Override
    public void doInit(String applicationName) throws Exception {
        name = "Hellobread";
        description = "The Hellobread use case allows us to demonstrate the first features of IO Suite." +
                " This use case is optimized for resources deduction.";

        // The image path is rooted at the application name, so for an application named "app" it
        // becomes "/app/webjars/gind/usecases/hellobread/Hellobread.jpg".
        image = "/" + applicationName + "/webjars/gind/usecases/hellobread/Hellobread.jpg";
        // ClassLoader.getResource returns null when a path is not on the classpath, so a missing
        // file reaches UCResource as a null URL rather than failing here. Arrays.asList gives a
        // fixed-size list, so adding or removing entries later throws
        // UnsupportedOperationException.
        resources = Arrays.asList(
                new UCResource(this, "Project", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/project.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioga/conf/generated/ioga/projectMetaModel/commonsProjectMetaModel/MetaModel.xml"), true, true, false),
                new UCResource(this, "Resources", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/resources.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/supplychain-resources/conf/MetaModel.xml")),
                new UCResource(this, "Objectives", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/objectives.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/supplychain-objectives/conf/MetaModel.xml")),
                new UCResource(this, "Partners", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/partners.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/supplychain-partners/conf/MetaModel.xml")),
                new UCResource(this, "Default Experimental Plan", AbstractUsecase.ResourceType.EXPERIMENTAL_PLAN,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/experimentalPlan.json"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/supplychain-partners/conf/MetaModel.xml"))
        );
        // Results are built the same way as the inputs, each a content URL paired with a metamodel
        // URL from the same class loader.
        results = Arrays.asList(
                new UCResource(this, "Process (Resource Strategy)", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/processFor_Produces_breads.proc"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/generic-process/conf/MetaModel.xml"))
        );

        defaultCollaboration = new GJaxbCollaboration();
        defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");
        GJaxbCollaboration.KnowledgeSpace knowledgeSpace = new GJaxbCollaboration.KnowledgeSpace();
        // Relies on name having been assigned earlier in this method, giving "Hellobread
        // KnowledgeSpace"; moving the name assignment below this line would use whatever name held
        // before.
        knowledgeSpace.setName(name + " KnowledgeSpace");
        defaultCollaboration.getKnowledgeSpace().add(knowledgeSpace);
    }
}
