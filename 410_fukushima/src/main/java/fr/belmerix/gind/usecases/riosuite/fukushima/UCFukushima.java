/*
 * Configures the Fukushima crisis use case: when doInit is called with an application name, it
 * fills the inherited image path, a list of six model resources and an empty results list, then
 * sets a video URL. Each model resource pairs a model XML file from the webjar with a metamodel
 * XML file, both looked up through the thread context class loader.
 */
package fr.belmerix.gind.usecases.riosuite.fukushima;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.net.URL;
import java.util.Arrays;

public class UCFukushima extends AbstractUsecase {

    @Override
    public void doInit(String applicationName) throws Exception {
        // The path is rooted at the application name, so an application named gind gives
        // /gind/webjars/gind/usecases/fukushima/Fukushima_nuclear.png.
        image = "/" + applicationName + "/webjars/gind/usecases/fukushima/Fukushima_nuclear.png";
        // Arrays.asList returns a fixed-size list, so resources cannot be added or removed later.
        // ClassLoader.getResource returns null for a file missing from the classpath, and that
        // null reaches UCResource as is. Only the Project entry passes the three extra boolean
        // arguments.
        resources = Arrays.asList(new UCResource[]{
                new UCResource(this,"Project", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/fukushima/project.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"),true,true,false),
                new UCResource(this, "Context", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/fukushima/context.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-context/conf/MetaModel.xml")),
                new UCResource(this, "Objectives", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/fukushima/objectives.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-objectives/conf/MetaModel.xml")),
                new UCResource(this,"Functions", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/fukushima/functions.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-functions/conf/MetaModel.xml")),
                new UCResource(this,"Resources", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/fukushima/resources.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),
                new UCResource(this,"Risks and Strategies", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/fukushima/risks.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")),
        });
        // With no result resources, results is an empty fixed-size list rather than null.
        results = Arrays.asList(new UCResource[]{
        });
        // The URL constructor throws MalformedURLException on a malformed address, which leaves
        // doInit through its throws clause.
        setVideoURL(new URL("https://media.example/download/attachments/11764676/iosuite-fukushima-usecase.mp4"));
    }
}
