/*
 * Registers this use case's picture and its seven model resources when it is initialized. doInit
 * builds the image path from the application name, then creates one UCResource per model. Each
 * UCResource pairs a model file (XML, or a .proc file for the process) with a metamodel file, and
 * both are looked up on the current thread's context class loader.
 */
package fr.belmerix.gind.usecases.iosuite.hellorisks;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

/**
 * Overrides only doInit and fills in image and resources, fields that are not declared in this
 * class.
 */
public class UCHelloRisks extends AbstractUsecase {

    @Override
    public void doInit(String applicationName) throws Exception {
        // A root-relative web path, so for applicationName "app" it becomes
        // "/app/webjars/gind/usecases/hellorisks/hellorisks.jpg"; a null name would give
        // "/null/webjars/...".
        this.image = "/" + applicationName + "/webjars/gind/usecases/hellorisks/hellorisks.jpg";

        // ClassLoader.getResource returns null when a path is not found, so a missing model or
        // metamodel file puts a null URL into the UCResource instead of throwing here.
        // Arrays.asList returns a fixed-size list, so elements can be replaced but not added or
        // removed. The entries keep the order written here. Only "Project" passes the three extra
        // boolean flags; the other six use the shorter constructor.
        this.resources = Arrays.asList(
                new UCResource(this, "Project",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisks/project.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"),
                        true, true, false
                ),
                new UCResource(this, "Context",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisks/context.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-context/conf/MetaModel.xml")
                ),
                new UCResource(this, "Objectives",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisks/objectives.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-objectives/conf/MetaModel.xml")
                ),
                new UCResource(this, "Functions",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisks/functions.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-functions/conf/MetaModel.xml")
                ),
                new UCResource(this, "Resources",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisks/resources.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")
                ),
                new UCResource(this, "Risks and Strategies",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisks/risks.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")
                ),
                new UCResource(this, "Tasks processus",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellorisks/process.proc"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml")
                )

        );

    }

}
