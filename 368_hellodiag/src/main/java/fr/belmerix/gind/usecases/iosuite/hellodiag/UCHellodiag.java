/*
 * Declares a use case whose doInit, given the application name, fills the inherited image,
 * resources and results fields. It registers seven model documents, each paired with a meta-model,
 * and three interpretation rules, all looked up on the current thread's context class loader. The
 * results list is left empty.
 */
package fr.belmerix.gind.usecases.iosuite.hellodiag;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCHellodiag extends AbstractUsecase {

    /**
     * The application name is used only to build the image path, so for "demo" the image becomes
     * "/demo/webjars/gind/usecases/hellodiag/Hellodiag.png"; the resource lookups do not depend on
     * it.
     */
    public void doInit(String applicationName) throws Exception {
        this.image = "/" + applicationName + "/webjars/gind/usecases/hellodiag/Hellodiag.png";
        // ClassLoader.getResource returns null when a path is absent, so a missing XML file gives
        // a UCResource holding a null URL rather than failing here. Arrays.asList returns a
        // fixed-size list, so adding or removing entries later throws
        // UnsupportedOperationException. Model entries pass the document URL first and its
        // meta-model URL second. Only the first two pass the extra three boolean flags, and the
        // rule entries pass a single URL.
        this.resources = Arrays.asList(new UCResource[]{
        	new UCResource(this, "Project", ResourceType.MODEL,
        		Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellodiag/project.xml"),
                Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"),
        		true, true, false),
            new UCResource(this, "Persistent Knowledge Core ", ResourceType.MODEL,
                Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellodiag/core.xml"),
                Thread.currentThread().getContextClassLoader().getResource("conf/generated/core-meta-model/conf/MetaModel.xml"),
                true, true, true),
        	new UCResource(this, "Context", ResourceType.MODEL,
        		Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellodiag/context.xml"),
                Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-context/conf/MetaModel.xml")),
        	new UCResource(this, "Objectives", ResourceType.MODEL,
		        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellodiag/objectives.xml"),
                Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-objectives/conf/MetaModel.xml")),
        	new UCResource(this, "Functions", ResourceType.MODEL,
		        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellodiag/functions.xml"),
                Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-functions/conf/MetaModel.xml")),
        	new UCResource(this, "Resources", ResourceType.MODEL,
		        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellodiag/resources.xml"),
                Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),
        	new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
			        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellodiag/risks.xml"),
                Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")),
            new UCResource(this, "CreateStartEvent", ResourceType.INTERPRETATION_RULE,
                    Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellodiag/interpretationRules/add-start-event.xml")),
            new UCResource(this, "CreateTask", ResourceType.INTERPRETATION_RULE,
                    Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellodiag/interpretationRules/add-task.xml")),
            new UCResource(this, "CreateEndEvent", ResourceType.INTERPRETATION_RULE,
                    Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellodiag/interpretationRules/add-end-event.xml")),
        });

        // An empty fixed-size list rather than null, so code reading results gets no entries
        // without a null check, but cannot add to it.
        this.results = Arrays.asList(new UCResource[]{});
    }
}
