/*
 * Builds a project from a classpath resource folder and stores a deduction strategy in its
 * context. The strategy is a JSON object naming SatisfactionStrategyDeduction by its simple class
 * name, with a priority order of eleven Effect, Emerging_Risk and Intrinsic_Risk nodes, each given
 * by node id. Both init hooks are empty.
 */
package fr.belmerix.gind.usecases.iosuite.weather.forecast.station;

import fr.belmerix.gind.usecases.RIOAbstractProject;
import fr.belmerix.gind.workflow.deduction.SatisfactionStrategyDeduction;

import org.json.JSONObject;

public class RIOUCWeatherForeCastStation extends RIOAbstractProject {

    public RIOUCWeatherForeCastStation() throws Exception {
        // The resource path goes to the superclass first, as Java requires, so getContext() below
        // runs only after that constructor returns.
        super("META-INF/resources/webjars/gind/usecases/weather_forecast_station");
        JSONObject deductionStrategy = new JSONObject();
        deductionStrategy.put("name", SatisfactionStrategyDeduction.class.getSimpleName());
        // priorityOrder is a string holding a JSON array, not a parsed array. Four Effects come
        // first, then six Emerging_Risks in non-numeric order, then one Intrinsic_Risk.
        deductionStrategy.put("priorityOrder", "[{\"name\":\"Effect 6\",\"type\":\"Effect\",\"object\":{\"id\":\"node_a85e0d2f-b284-d058-c6ec-3ab90838e838\"}},{\"name\":\"Effect 3\",\"type\":\"Effect\",\"object\":{\"id\":\"node_9d13c05e-879a-9518-c59e-46e81e0ed186\"}},{\"name\":\"Effect 2\",\"type\":\"Effect\",\"object\":{\"id\":\"node_89e4d23e-7093-cb01-9f66-99ad82303ae7\"}},{\"name\":\"Effect 1\",\"type\":\"Effect\",\"object\":{\"id\":\"node_80b233a6-b8bc-d6fd-c188-93955d44d3d2\"}},{\"name\":\"Emerging_Risk 5\",\"type\":\"Emerging_Risk\",\"object\":{\"id\":\"node_ac502880-9668-1bd4-1679-c5a657825c3c\"}},{\"name\":\"Emerging_Risk 4\",\"type\":\"Emerging_Risk\",\"object\":{\"id\":\"node_b3d89074-fb52-90f9-a622-d67ecbd8e1d2\"}},{\"name\":\"Emerging_Risk 3\",\"type\":\"Emerging_Risk\",\"object\":{\"id\":\"node_2b3e8d66-b1b9-1a64-dfdd-a638f9a6d70e\"}},{\"name\":\"Emerging_Risk 2\",\"type\":\"Emerging_Risk\",\"object\":{\"id\":\"node_fdd70bee-7a1a-9674-7f6f-4516d683114b\"}},{\"name\":\"Emerging_Risk 1\",\"type\":\"Emerging_Risk\",\"object\":{\"id\":\"node_ddcd5fe8-e2b5-0228-1b8f-f20ac3e0acd6\"}},{\"name\":\"Emerging_Risk 6\",\"type\":\"Emerging_Risk\",\"object\":{\"id\":\"node_cd9d5295-7297-9d9a-f3b2-8dd7ff6db5db\"}},{\"name\":\"Intrinsic_Risk 7\",\"type\":\"Intrinsic_Risk\",\"object\":{\"id\":\"node_9efb17a1-58eb-7d7a-5ee2-b3a14f48f25b\"}}]");
        // Stored only after both fields are set.
        getContext().put("deductionStrategy", deductionStrategy);
    }

    /**
     * Left empty, so this subclass adds no setup before initialization.
     */
    @Override
    public void beforeInit() throws Exception {
    }

    /**
     * Also empty, so nothing runs after initialization.
     */
    @Override
    public void afterInit() throws Exception {
    }

}
