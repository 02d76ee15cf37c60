/*
 * Describes the weather forecast station use case for the surrounding framework. doInit sets the
 * inherited image and resources fields: a web path for the use case picture, and seven model
 * resources. Each resource pairs a model file from the webjar folder with the metamodel file it is
 * read against.
 */
package fr.belmerix.gind.usecases.iosuite.weather.forecast.station;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

/**
 * Holds no state of its own; everything it sets lives in fields inherited from AbstractUsecase.
 */
public class UCWeatherForeCastStation extends AbstractUsecase {

    /**
     * applicationName is used only to build the image URL; the resource lookups do not depend on
     * it. Any exception thrown while building a UCResource propagates through the throws clause.
     */
    public void doInit(String applicationName) throws Exception {

        // Builds a root-relative URL, for example applicationName "gind" gives
        // "/gind/webjars/gind/usecases/weather_forecast_station/weather_forecast_station.jpg",
        // under the same webjar folder the model files below are read from.
        image = "/" + applicationName + "/webjars/gind/usecases/weather_forecast_station/weather_forecast_station.jpg";

        // Arrays.asList keeps the order written here and returns a fixed-size list, so adding or
        // removing entries later throws UnsupportedOperationException; change this call instead.
        // Each lookup uses the current thread's context class loader, and ClassLoader.getResource
        // returns null instead of throwing when a path is absent, so a mistyped path reaches
        // UCResource as null. Only the Project entry passes the three extra boolean arguments.
        resources = Arrays.asList(

                new UCResource(this, "Project",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/weather_forecast_station/project.xml"),
                        Thread.currentThread().getContextClassLoader()
                                .getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"), true, true, false),

                new UCResource(this, "Context",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/weather_forecast_station/context.xml"),
                        Thread.currentThread().getContextClassLoader()
                                .getResource("conf/generated/ioda/conf/generated/generic-context/conf/MetaModel.xml")),

                new UCResource(this, "Objectives",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/weather_forecast_station/objectives.xml"),
                        Thread.currentThread().getContextClassLoader()
                                .getResource("conf/generated/ioda/conf/generated/generic-objectives/conf/MetaModel.xml")),

                new UCResource(this, "Functions",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/weather_forecast_station/functions.xml"),
                        Thread.currentThread().getContextClassLoader()
                                .getResource("conf/generated/ioda/conf/generated/generic-functions/conf/MetaModel.xml")),

                new UCResource(this, "Resources",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/weather_forecast_station/resources.xml"),
                        Thread.currentThread().getContextClassLoader()
                                .getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),

                new UCResource(this, "Risks and Strategies",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/weather_forecast_station/risks.xml"),
                        Thread.currentThread().getContextClassLoader()
                                .getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")),

                new UCResource(this, "Tasks processus",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/weather_forecast_station/process.proc"),
                        Thread.currentThread().getContextClassLoader()
                                .getResource("conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"))
        );
    }
}
