/*
 * Describes the "Helloworld" demo use case as a set of model files, deduction and interpretation
 * rules, expected results and a default collaboration workspace. The constructor stores a basic
 * deduction strategy with a fixed priority order in the shared context. doInit then sets the
 * display fields and builds the resource and result lists. All files are looked up on the thread
 * context class loader, so they must be on the classpath when doInit runs.
 */
package fr.belmerix.gind.usecases.iosuite.helloworld;

import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.usecases.AbstractUsecase;
import fr.belmerix.gind.workflow.deduction.BasicStrategyDeduction;

import java.util.Arrays;

import org.json.JSONObject;

public class UCHelloworld extends AbstractUsecase {

    /**
     * Runs before doInit, so the strategy is already in the context when the use case is set up.
     */
    public UCHelloworld() {
        JSONObject sequenceWithObjectivesStrategy = new JSONObject();
        // The strategy is named by the simple class name of BasicStrategyDeduction, so renaming
        // that class changes this value.
        sequenceWithObjectivesStrategy.put("name", BasicStrategyDeduction.class.getSimpleName());
        // The priority order is stored as a JSON string, not a JSONArray. It lists eleven entries
        // in order: four Effects, then six Emerging Risks, then one Intrinsic Risk, each pointing
        // to a node id.
        sequenceWithObjectivesStrategy.put("priorityOrder",
                "[{\"name\":\"Effect 6\",\"type\":\"Effect\",\"object\":{\"id\":\"node_a85e0d2f-b284-d058-c6ec-3ab90838e838\"}},{\"name\":\"Effect 3\",\"type\":\"Effect\",\"object\":{\"id\":\"node_9d13c05e-879a-9518-c59e-46e81e0ed186\"}},{\"name\":\"Effect 2\",\"type\":\"Effect\",\"object\":{\"id\":\"node_89e4d23e-7093-cb01-9f66-99ad82303ae7\"}},{\"name\":\"Effect 1\",\"type\":\"Effect\",\"object\":{\"id\":\"node_80b233a6-b8bc-d6fd-c188-93955d44d3d2\"}},{\"name\":\"Emerging Risk 5\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_ac502880-9668-1bd4-1679-c5a657825c3c\"}},{\"name\":\"Emerging Risk 4\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_b3d89074-fb52-90f9-a622-d67ecbd8e1d2\"}},{\"name\":\"Emerging Risk 3\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_2b3e8d66-b1b9-1a64-dfdd-a638f9a6d70e\"}},{\"name\":\"Emerging Risk 2\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_fdd70bee-7a1a-9674-7f6f-4516d683114b\"}},{\"name\":\"Emerging Risk 1\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_ddcd5fe8-e2b5-0228-1b8f-f20ac3e0acd6\"}},{\"name\":\"Emerging Risk 6\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_cd9d5295-7297-9d9a-f3b2-8dd7ff6db5db\"}},{\"name\":\"Intrinsic Risk 7\",\"type\":\"Intrinsic Risk\",\"object\":{\"id\":\"node_9efb17a1-58eb-7d7a-5ee2-b3a14f48f25b\"}}]");
        // Stored under "deductionStrategy" in the context shared through AbstractUsecase.
        getContext().put("deductionStrategy", sequenceWithObjectivesStrategy);
    }

    @Override
    public void doInit(String applicationName) throws Exception {
        // Must be set before the knowledge space is built below, since its name is taken from this
        // field.
        name = "Helloworld";
        description = "The Helloword use case allows us to demonstrate the first features of IO Suite. This use case is optimized for basic deduction.";
        // For an applicationName of "app" this gives
        // "/app/webjars/gind/usecases/helloworld/Helloworld.jpg".
        image = "/" + applicationName + "/webjars/gind/usecases/helloworld/Helloworld.jpg";


        // Built on its own, before the list, so its actions map can be filled in first. The first
        // URL is the model file and the second is its metamodel. ClassLoader.getResource returns
        // null for a path that is not on the classpath.
        UCResource crisisObjectives = new UCResource(this, "Crisis Objectives", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/Helloworld_crisisObjectives.gem"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-objectives/conf/MetaModel.xml"));
        // The action text embeds the resource's webjars short path between single quotes, so that
        // path must not contain a quote.
        crisisObjectives.getActionsMap().put("IO-TA", "iota.importTwice('"+ crisisObjectives.getWebjarsShortPath() + "')");

        // Arrays.asList gives a fixed-size list, so entries cannot be added or removed later. The
        // list holds the models first, then the deduction rule, then the interpretation rule, with
        // crisisObjectives in fourth place.
        resources = Arrays.asList(
                new UCResource(this,
                                     "Project",
                                     ResourceType.MODEL,
                                     Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/project.xml"),
                                     Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioga/conf/generated/ioga/projectMetaModel/commonsProjectMetaModel/MetaModel.xml"),
                                     true, false
                ),
                new UCResource(this,
                        "Persistent Knowledge Core ",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/Helloworld_coreModel.gem"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/core-meta-model/conf/MetaModel.xml"),
                        true, true
                ),

                new UCResource(this,
                        "Crisis Context",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/Helloworld_crisisContext.gem"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-context/conf/MetaModel.xml")
                ),
                crisisObjectives,
                new UCResource(this,
                        "Crisis Partners",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/Helloworld_crisisPartners.gem"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-partners/conf/MetaModel.xml")
                ),
                new UCResource(this,
                        "Default rules strategy",
                        ResourceType.DEDUCTION_RULE,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/workflowgenerator/cypherstrategies/DefaultStrategy_SequenceOfObjectivesWithRandomOrdering.xml")
                ),

                new UCResource(this,
                        "First CEP Rule",
                        ResourceType.INTERPRETATION_RULE,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/interpretationRules/cepRules-helloworld.xml")
                )
        );

        // Holds two process files for the same collaborative-process metamodel, one for the Cypher
        // strategy and one for the basic strategy.
        results = Arrays.asList(
                new UCResource(this,
                        "Collaborative Process (Cypher Strategy)",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/Helloworld_collaborativeProcess_fromCypherStrategy.pco"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/collaborative-process/conf/MetaModel.xml")
                ),
                new UCResource(this,
                        "Collaborative Process (Basic Strategy)",
                        ResourceType.MODEL,
                        Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/helloworld/Helloworld_collaborativeProcess_fromBasicStrategy.pco"),
                        Thread.currentThread().getContextClassLoader().getResource("conf/generated/collaborative-process/conf/MetaModel.xml")
                )
        );

        defaultCollaboration = new GJaxbCollaboration();
        // The $user placeholders are stored here as plain text.
        defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");

        GJaxbCollaboration.KnowledgeSpace knowledgeSpace = new GJaxbCollaboration.KnowledgeSpace();
        // With name set to "Helloworld" above, this gives "Helloworld KnowledgeSpace".
        knowledgeSpace.setName(name+" KnowledgeSpace");
        // The knowledge space is added through the list returned by the getter.
        defaultCollaboration.getKnowledgeSpace().add(knowledgeSpace);
    }
}
