/*
 * Registers a demo use case: the constructor puts a deduction-strategy description into the shared
 * context, and doInit fills in the preview image path, the resources to load and an empty result
 * list. The strategy is a JSON object with the strategy class's simple name and a priority order
 * of effects and risks, keyed by node id. doInit pairs seven model XML files with their meta-model
 * files, then adds one CEP interpretation rule and one detection matrix, all found on the context
 * class loader.
 */
package fr.belmerix.gind.usecases.iosuite.helloworld;

import fr.belmerix.gind.usecases.AbstractUsecase;
import fr.belmerix.gind.workflow.deduction.SatisfactionStrategyDeduction;

import java.util.Arrays;

import org.json.JSONObject;

public class UCHelloworld extends AbstractUsecase {
    public UCHelloworld() {
        super();

        // Initialize the strategy deduction
        JSONObject deductionStrategy = new JSONObject();
        // getSimpleName yields "SatisfactionStrategyDeduction", so renaming that class changes the
        // value stored here, and any lookup by that name would have to match.
        deductionStrategy.put("name", SatisfactionStrategyDeduction.class.getSimpleName());
        // Eleven entries, each with a name, a type and an object id: Effects 6, 3, 2 and 1 first,
        // then Emerging Risks 5, 4, 3, 2, 1 and 6, then Intrinsic Risk 7. The list order is the
        // priority order, so reordering entries changes it even though the numbered names stay the
        // same.
        String priorityOrder = "[{\"name\":\"Effect 6\",\"type\":\"Effect\",\"object\":{\"id\":\"node_a85e0d2f-b284-d058-c6ec-3ab90838e838\"}},{\"name\":\"Effect 3\",\"type\":\"Effect\",\"object\":{\"id\":\"node_9d13c05e-879a-9518-c59e-46e81e0ed186\"}},{\"name\":\"Effect 2\",\"type\":\"Effect\",\"object\":{\"id\":\"node_89e4d23e-7093-cb01-9f66-99ad82303ae7\"}},{\"name\":\"Effect 1\",\"type\":\"Effect\",\"object\":{\"id\":\"node_80b233a6-b8bc-d6fd-c188-93955d44d3d2\"}},{\"name\":\"Emerging Risk 5\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_ac502880-9668-1bd4-1679-c5a657825c3c\"}},{\"name\":\"Emerging Risk 4\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_b3d89074-fb52-90f9-a622-d67ecbd8e1d2\"}},{\"name\":\"Emerging Risk 3\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_2b3e8d66-b1b9-1a64-dfdd-a638f9a6d70e\"}},{\"name\":\"Emerging Risk 2\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_fdd70bee-7a1a-9674-7f6f-4516d683114b\"}},{\"name\":\"Emerging Risk 1\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_ddcd5fe8-e2b5-0228-1b8f-f20ac3e0acd6\"}},{\"name\":\"Emerging Risk 6\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_cd9d5295-7297-9d9a-f3b2-8dd7ff6db5db\"}},{\"name\":\"Intrinsic Risk 7\",\"type\":\"Intrinsic Risk\",\"object\":{\"id\":\"node_9efb17a1-58eb-7d7a-5ee2-b3a14f48f25b\"}}]";
        // The order goes in as raw JSON text, not a parsed JSONArray, so a reader gets a string
        // and has to parse it itself.
        deductionStrategy.put("priorityOrder", priorityOrder);
        // The strategy is stored under "deductionStrategy" only after both fields are set, so the
        // context never holds a partly filled object.
        getContext().put("deductionStrategy", deductionStrategy);
    }

    @Override
    public void doInit(String appName) throws Exception {
        // With appName "demo" the path becomes
        // "/demo/webjars/gind/usecases/helloworld/Helloworld.png". The resources that follow come
        // from ClassLoader.getResource, which returns null for any path not on the classpath
        // rather than throwing.
        image = "/" + appName + "/webjars/gind/usecases/helloworld/Helloworld.png";

        // Get generated resources
        resources = Arrays.asList(
                new UCResource(this, "Project", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/project.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"), true,true, false),
                new UCResource(this, "Persistent Knowledge Core ", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/core.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/core-meta-model/conf/MetaModel.xml"), true, true, true),
                new UCResource(this, "Context", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/context.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-context/conf/MetaModel.xml")),
                new UCResource(this, "Objectives", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/objectives.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-objectives/conf/MetaModel.xml")),
                new UCResource(this, "Functions", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/functions.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-functions/conf/MetaModel.xml")),
                new UCResource(this, "Resources", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/resources.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),
                new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/risks.xml"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")),
                new UCResource(this, "First CEP Rule", ResourceType.INTERPRETATION_RULE,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/interpretationRules/cepRules-helloworld.xml")),
                new UCResource(this, "Default D3 Detection Matrix", ResourceType.INPUT_DETECTION_DATA,
                        Thread.currentThread().getContextClassLoader().getResource("schema/CoreD3StrategySchema.xml")));

        // Arrays.asList with no arguments gives a fixed-size empty list, as does the resources
        // list above for its nine entries, so calling add or remove on either throws
        // UnsupportedOperationException.
        results = Arrays.asList();
    }
}
