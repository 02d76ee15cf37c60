/*
 * Configures a use case by setting its display image path and a list of seven model resources,
 * given an application name. Each resource pairs a model file bundled under the webjars
 * hellorisksRanges folder with a metamodel file from the generated configuration, both looked up
 * through the current thread's context class loader.
 */
package fr.belmerix.gind.usecases.iosuite.hellorisksranges;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCHelloRisksRanges extends AbstractUsecase {

    /**
     * Assigns the image and resources fields inherited from AbstractUsecase; the resources list
     * keeps the order written here.
     */
    @Override
    public void doInit(String applicationName) throws Exception {
        // The path is rooted at the application name; for "app" it becomes
        // /app/webjars/gind/usecases/hellorisksRanges/hellorisksRanges.png, and a null name puts
        // the text null in the path.
        this.image = "/" + applicationName + "/webjars/gind/usecases/hellorisksRanges/hellorisksRanges.png";

        // Arrays.asList gives a fixed-size list, so adding to or removing from resources later
        // throws. ClassLoader.getResource returns null for an absent path, so a missing file
        // reaches UCResource as null instead of failing here. Only the Project entry passes the
        // three extra boolean flags, and the last entry uses a .proc file rather than XML.
        this.resources = Arrays.asList(
                new UCResource(this, "Project", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisksRanges/project.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"),
                        true, true, false),
                new UCResource(this, "Context", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisksRanges/context.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-context/conf/MetaModel.xml")),
                new UCResource(this, "Objectives", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisksRanges/objectives.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-objectives/conf/MetaModel.xml")),
                new UCResource(this, "Functions", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisksRanges/functions.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-functions/conf/MetaModel.xml")),
                new UCResource(this, "Resources", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisksRanges/resources.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),
                new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisksRanges/risks.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")),
                new UCResource(this, "Tasks processus", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisksRanges/process.proc"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"))
        );
    }

}
