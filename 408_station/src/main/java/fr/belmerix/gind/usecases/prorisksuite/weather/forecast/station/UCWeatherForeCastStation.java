/*
 * Describes a demonstration use case: doInit fills the inherited name, description, image and
 * resources fields, then builds a default collaboration holding one knowledge space named after
 * the use case.
 */
package fr.belmerix.gind.usecases.prorisksuite.weather.forecast.station;

import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCWeatherForeCastStation extends AbstractUsecase {

    public UCWeatherForeCastStation() {
    }

    @Override
    public void doInit(String applicationName) throws Exception {
        // Set first because the knowledge space name at the end of doInit is built from it.
        name = "Weather Forecast Station";
        description = "This usecase allow to us to demonstrate the first features of ProRisk-SUITE";
        // The image path is prefixed with the application name, so "app" gives
        // "/app/webjars/gind/usecases/weather_forecast_station/weather_forecast_station.jpg".
        image = "/" + applicationName + "/webjars/gind/usecases/weather_forecast_station/weather_forecast_station.jpg";
        // Each resource pairs a model file with the metamodel that describes it, both looked up on
        // the thread context class loader, where getResource returns null for an absent path
        // rather than throwing. Arrays.asList yields a fixed-size list, so resources cannot be
        // added or removed later.
        resources = Arrays.asList(
                new UCResource(this,
                        "Project",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/weather_forecast_station/project.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_project_editor/conf/generated/prorisk/projectMetaModel/MetaModel.xml"),
                        true,true),
                new UCResource(this,
                        "Resources",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/weather_forecast_station/resources.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_resource_modeler/conf/MetaModel.xml")),
                new UCResource(this,
                        "Risks and Strategies",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/weather_forecast_station/risksAndStrategies.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_risk_modeler/conf/MetaModel.xml")),
                new UCResource(this,
                        "Tasks processus",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/weather_forecast_station/tasks.prk"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_task_modeler/conf/MetaModel.xml"))
        );
        // A fresh collaboration is built on each call, replacing any earlier one, and its name
        // holds the $user placeholders as literal text.
        defaultCollaboration = new GJaxbCollaboration();
        defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");
        GJaxbCollaboration.KnowledgeSpace knowledgeSpace = new GJaxbCollaboration.KnowledgeSpace();
        // With the name set above this becomes "Weather Forecast Station KnowledgeSpace".
        knowledgeSpace.setName(name + " " + "KnowledgeSpace");
        defaultCollaboration.getKnowledgeSpace().add(knowledgeSpace);
    }

}
