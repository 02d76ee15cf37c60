/*
 * Describes a use case for the surrounding framework. When initialised with an application name,
 * it records a web path to its picture and builds two fixed lists of classpath resources. Each
 * entry pairs a packaged model, plan or process file with the metamodel file for it, both looked
 * up through the current thread's context class loader. The first list holds the inputs and the
 * second the results.
 */
package fr.belmerix.gind.usecases.iosuite.hellobread;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCHellobread extends AbstractUsecase {

    /**
     * Returns nothing; it only assigns the inherited image, resources and results fields, and each
     * call replaces the lists set by an earlier call.
     */
    @Override
    public void doInit(String applicationName) throws Exception {

        // The path is rooted at the application name. With "app" it becomes
        // "/app/webjars/gind/usecases/hellobread/hellobread.png", in the same webjar folder the
        // files below are read from.
        this.image = "/"+applicationName+"/webjars/gind/usecases/hellobread/hellobread.png";

        // Arrays.asList gives a fixed-size list of these seven entries, in this order. getResource
        // returns null for a path missing from the classpath rather than throwing. Only the first
        // entry passes the three extra boolean arguments.
        this.resources = Arrays.asList(
                new UCResource(this, "Project", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/project.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"),
                        true, true, false
                ),
                new UCResource(this, "Context", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/context.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-context/conf/MetaModel.xml")),
                new UCResource(this, "Objectives", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/objectives.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-objectives/conf/MetaModel.xml")),
                new UCResource(this, "Functions", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/functions.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-functions/conf/MetaModel.xml")),
                new UCResource(this, "Resources", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/resources.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),
                new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/risks.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")),
                new UCResource(this, "Default Experimental Plan", ResourceType.EXPERIMENTAL_PLAN,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/experimentalPlan.json"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/supplychain-organizations/conf/MetaModel.xml"))
        );
        // The results list holds a single process model, read from the webjar's .proc file and
        // paired with the generic-process metamodel.
        this.results = Arrays.asList(
                new UCResource(this, "Process (Resource Strategy)", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellobread/processFor_Produces_breads.proc"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/generic-process/conf/MetaModel.xml"))
        );
    }

}
