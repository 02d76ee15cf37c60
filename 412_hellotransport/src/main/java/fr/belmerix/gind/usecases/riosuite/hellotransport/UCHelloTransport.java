/*
 * Sets up a use case by giving it an image path built from the application name and a list of six
 * model resources. Each resource pairs a model XML packaged under the use case's webjar folder
 * with a metamodel XML, and both are located through the current thread's context class loader.
 * All of this work happens in doInit, which fills fields that this class does not declare itself,
 * so they come from AbstractUsecase.
 */
package fr.belmerix.gind.usecases.riosuite.hellotransport;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCHelloTransport extends AbstractUsecase {
    public void doInit(String applicationName) throws Exception {
        // The path is rooted at the application name, so "app" gives
        // "/app/webjars/gind/usecases/hellotransport/hellotransport.png".
        image = "/" + applicationName + "/webjars/gind/usecases/hellotransport/hellotransport.png";
        // Arrays.asList returns a fixed-size list, so later code cannot add or remove entries, and
        // the order here is the order of the entries. ClassLoader.getResource returns null when a
        // file is absent from the classpath, and that null would reach UCResource as is. Only the
        // Project entry passes the three extra boolean arguments.
        resources = Arrays.asList(new UCResource(this, "Project", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellotransport/project.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"), true, true, false),
                new UCResource(this, "Context", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellotransport/context.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-context/conf/MetaModel.xml")),
                new UCResource(this, "Objectives", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellotransport/objectives.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-objectives/conf/MetaModel.xml")),
                new UCResource(this, "Functions", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellotransport/functions.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-functions/conf/MetaModel.xml")),
                new UCResource(this, "Resources", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellotransport/resources.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),
                new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/hellotransport/risks.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")));
    }
}
