/*
 * Defines one use case by setting its image path and a list of six model resources, each pairing a
 * model XML packaged under the urbanshopdelivery webjar directory with a metamodel XML from the
 * generated configuration. Both values are assigned in doInit to fields this class inherits rather
 * than declares.
 */
package fr.belmerix.gind.usecases.riosuite.urbanshopdelivery;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCUrbanShopDelivery extends AbstractUsecase {

    /**
     * The applicationName becomes the first path segment of the image URL. For example, "shop"
     * gives /shop/webjars/gind/usecases/urbanshopdelivery/urbanshopdelivery.jpg, so the value must
     * match the context path under which the webjar content is served.
     */
    public void doInit(String applicationName) throws Exception {
        this.image = "/" + applicationName + "/webjars/gind/usecases/urbanshopdelivery/urbanshopdelivery.jpg";

        // Each URL is looked up through the current thread's context class loader, so a path
        // missing from the classpath yields null instead of an exception. Arrays.asList gives a
        // fixed-size list: entries can be replaced but not added or removed. Only the Project
        // entry passes the three extra boolean flags; the other five use the shorter constructor.
        this.resources = Arrays.asList(
                new UCResource(this, "Project", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource(
                                "META-INF/resources/webjars/gind/usecases/urbanshopdelivery/project.xml"),
                        Thread.currentThread().getContextClassLoader().getResource(
                                "conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"),true,true,false),
                new UCResource(this, "Context", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource(
                                "META-INF/resources/webjars/gind/usecases/urbanshopdelivery/context.xml"),
                        Thread.currentThread().getContextClassLoader().getResource(
                                "conf/generated/ioda/conf/generated/generic-context/conf/MetaModel.xml")),
                new UCResource(this, "Objectives", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource(
                                "META-INF/resources/webjars/gind/usecases/urbanshopdelivery/objectives.xml"),
                        Thread.currentThread().getContextClassLoader().getResource(
                                "conf/generated/ioda/conf/generated/generic-objectives/conf/MetaModel.xml")),
                new UCResource(this, "Functions", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource(
                                "META-INF/resources/webjars/gind/usecases/urbanshopdelivery/functions.xml"),
                        Thread.currentThread().getContextClassLoader().getResource(
                                "conf/generated/ioda/conf/generated/generic-functions/conf/MetaModel.xml")),
                new UCResource(this, "Resources", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource(
                                "META-INF/resources/webjars/gind/usecases/urbanshopdelivery/resources.xml"),
                        Thread.currentThread().getContextClassLoader().getResource(
                                "conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),
                new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource(
                                "META-INF/resources/webjars/gind/usecases/urbanshopdelivery/risks.xml"),
                        Thread.currentThread().getContextClassLoader().getResource(
                                "conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")));
    }

}
