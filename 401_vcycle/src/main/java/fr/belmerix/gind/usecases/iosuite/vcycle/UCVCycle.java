/*
 * Sets up a V-cycle use case: at init it records the web path of its diagram image and builds a
 * fixed list of seven model resources. Each resource pairs a model file with its metamodel file,
 * and both are found through the calling thread's context class loader.
 */
package fr.belmerix.gind.usecases.iosuite.vcycle;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCVCycle extends AbstractUsecase {

    /**
     * Each call rebuilds image and resources, replacing whatever an earlier call set.
     */
    @Override
    public void doInit(String applicationName) throws Exception {
        // The path is rooted at the application name, so applicationName "app" gives
        // /app/webjars/gind/usecases/vcycle/v-cycle.png.
        this.image = "/" + applicationName + "/webjars/gind/usecases/vcycle/v-cycle.png";
        // Arrays.asList gives a fixed-size list, so the list can be replaced as a whole but add or
        // remove on it throws. ClassLoader.getResource returns null for a path it cannot find, and
        // that null is passed straight to UCResource with no check here. Only the Project entry
        // passes the three extra boolean flags; the other six use the shorter constructor.
        this.resources = Arrays.asList(new UCResource(this, "Project", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/vcycle/project.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"), true, true, false),
                new UCResource(this, "Context", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/vcycle/context.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-context/conf/MetaModel.xml")),
                new UCResource(this, "Objectives", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/vcycle/objectives.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-objectives/conf/MetaModel.xml")),
                new UCResource(this, "Functions", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/vcycle/functions.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-functions/conf/MetaModel.xml")),
                new UCResource(this, "Resources", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/vcycle/resources.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),
                new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/vcycle/risks.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")),
                new UCResource(this, "Tasks processus", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/vcycle/process.proc"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"))

        );
    }

}
