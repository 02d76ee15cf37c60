/*
 * Builds the calls-for-tenders use case by filling two inherited fields: a web path to its picture
 * and a list of model resources. Each resource pairs a model XML file with the metamodel XML that
 * describes it. Both files are looked up on the classpath of the calling thread's context class
 * loader.
 */
package fr.belmerix.gind.usecases.riosuite.callsfortenders;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCCallsForTenders  extends AbstractUsecase {

    /**
     * Only assigns the image and resources fields. applicationName is used only to build the image
     * path. Because ClassLoader.getResource returns null for a path it cannot find, a missing XML
     * file is not reported here and reaches UCResource as null.
     */
    public void doInit(String applicationName) throws Exception {


            // For applicationName "app" this gives
            // "/app/webjars/gind/usecases/calls-for-tenders/calls-for-tenders.jpg". The image is
            // addressed as a URL path under the application name, while the models below are read
            // from the classpath under META-INF/resources/webjars.
            image = "/" + applicationName + "/webjars/gind/usecases/calls-for-tenders/calls-for-tenders.jpg";
            // Thirteen entries: a Project model, six Knowledge models and six plain models. Each
            // Knowledge entry shares its metamodel file with the plain entry of the same theme,
            // for example both context files use generic-context/conf/MetaModel.xml. Project
            // passes the flags true, true, false and every Knowledge entry passes true, false,
            // true, while the plain entries use the constructor without flags. Arrays.asList
            // returns a fixed-size list, so add or remove on this field throws
            // UnsupportedOperationException, though set is allowed. The resolved URLs depend on
            // the context class loader of the thread that runs doInit.
            resources = Arrays.asList(
                    new UCResource(this, "Project", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/calls-for-tenders/project.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"), true, true, false),
                    new UCResource(this, "Knowledge Context", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/calls-for-tenders/knowledges/knowledge-context.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-context/conf/MetaModel.xml"), true, false, true),
                    new UCResource(this, "Knowledge Objectives", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/calls-for-tenders/knowledges/knowledge-objectives.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-objectives/conf/MetaModel.xml"), true, false, true),
                    new UCResource(this, "Knowledge Functions", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/calls-for-tenders/knowledges/knowledge-functions.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-functions/conf/MetaModel.xml"), true, false, true),
                    new UCResource(this, "Knowledge Resources", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/calls-for-tenders/knowledges/knowledge-resources.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml"), true, false, true),
                    new UCResource(this, "Knowledge Risks and Strategies", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/calls-for-tenders/knowledges/knowledge-risks.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml"), true, false, true),
                    new UCResource(this, "Knowledge Process", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/calls-for-tenders/knowledges/knowledge-process.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"), true, false, true),
                    new UCResource(this, "Context", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/calls-for-tenders/context.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-context/conf/MetaModel.xml")),
                    new UCResource(this, "Objectives", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/calls-for-tenders/objectives.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-objectives/conf/MetaModel.xml")),
                    new UCResource(this, "Functions", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/calls-for-tenders/functions.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-functions/conf/MetaModel.xml")),
                    new UCResource(this, "Resources", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/calls-for-tenders/resources.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),
                    new UCResource(this, "Risks and Strategies", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/calls-for-tenders/risks.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")),
                    new UCResource(this, "Process", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/calls-for-tenders/process.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"))
            );
    }
}
