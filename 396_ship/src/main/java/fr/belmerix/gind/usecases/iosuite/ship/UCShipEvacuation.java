/*
 * Defines a ship evacuation use case. The constructor places a deduction strategy in the shared
 * context. doInit then fills the inherited name, description, image, resource list, result list
 * and default collaboration. Resources are located through the thread's context class loader, each
 * pairing a model or rule XML with a meta-model XML where one is given. doInit reads this.name
 * when naming the knowledge space, so the name must be set first.
 */
package fr.belmerix.gind.usecases.iosuite.ship;

import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.usecases.AbstractUsecase;
import fr.belmerix.gind.workflow.deduction.BasicStrategyDeduction;

import java.util.Arrays;

import org.json.JSONObject;

public class UCShipEvacuation extends AbstractUsecase {

	public UCShipEvacuation() {
		super();

		// The strategy names BasicStrategyDeduction by its simple class name and carries
		// priorityOrder as a JSON array encoded in a string, not as a JSONArray. Its five entries
		// keep the order written, each with a name, a type and a node id.
		JSONObject deductionStrategy = new JSONObject();
		deductionStrategy.put("name", BasicStrategyDeduction.class.getSimpleName());
		deductionStrategy.put("priorityOrder", "[{\"name\":\"Panic\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_ddffece3-c701-80cc-3331-c5467629f77a\"}},"
				+ "{\"name\":\"Shipwreck\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_4ce13b04-d743-8106-3563-8ed62776a8cd\"}},"
				+ "{\"name\":\"System overheating\",\"type\":\"Effect\",\"object\":{\"id\":\"node_30da19cf-e730-5823-1304-7bf7cdc639fc\"}},"
				+ "{\"name\":\"Fire in engine room\",\"type\":\"Effect\",\"object\":{\"id\":\"node_c6cd264c-a1be-be2d-8039-f46b540ec3a6\"}},"
				+ "{\"name\":\"difficulties to manage rescue\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_992d7a32-5209-804a-6990-84c222cbc824\"}}]");
		// Stored in the context during construction, so it is already present before doInit runs.
		getContext().put("deductionStrategy", deductionStrategy);
	}

	@Override
	public void doInit(String moduleName) throws Exception {
		this.name = "Ship Evacuation on the Baltic Sea (Coming soon)";

		this.description = "The Ship Evacuation on the Baltic Sea use case allows us to demonstrate an example in IO-SUITE. This use case is based on Driver Project experimentation.";

		// With moduleName "app" this gives "/app/webjars/gind/usecases/ship/Ship_evacuation.png".
		this.image = "/" + moduleName + "/webjars/gind/usecases/ship/Ship_evacuation.png";

		// Built apart from the list because its IO-TA action needs the resource's own webjars
		// short path, quoted inside a script call to iota.importTwice. getResource returns null
		// when a path is not found on the class loader.
		UCResource crisisObjectives = new UCResource(this, "Crisis Objectives", ResourceType.MODEL,
				Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/ship/objectives.xml"),
				Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-objectives/conf/MetaModel.xml"));
		crisisObjectives.getActionsMap().put("IO-TA", "iota.importTwice('" + crisisObjectives.getWebjarsShortPath() + "')");

		// Arrays.asList gives a fixed-size list, so adding or removing resources later throws.
		this.resources = Arrays.asList(
				new UCResource(this, "Project", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/ship/project.xml"),
						Thread.currentThread().getContextClassLoader()
								.getResource("conf/generated/ioga/conf/generated/ioga/projectMetaModel/commonsProjectMetaModel/MetaModel.xml"),
						true, false),
				new UCResource(this, "Crisis Context", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/ship/context.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-context/conf/MetaModel.xml")),
				crisisObjectives,
				new UCResource(this, "Crisis Partners", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/ship/partners.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-partners/conf/MetaModel.xml")),
				new UCResource(this, "Default rules strategy", ResourceType.DEDUCTION_RULE, Thread.currentThread().getContextClassLoader()
						.getResource("META-INF/resources/webjars/gind/workflowgenerator/cypherstrategies/DefaultStrategy_SequenceOfObjectivesWithRandomOrdering.xml"))
		);
		// Also fixed-size and empty, so this use case declares no results.
		this.results = Arrays.asList();

		this.defaultCollaboration = new GJaxbCollaboration();
		// The $user placeholders are stored verbatim; nothing in this class replaces them.
		this.defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");

		GJaxbCollaboration.KnowledgeSpace space = new GJaxbCollaboration.KnowledgeSpace();
		// Derived from the name set above, giving "Ship Evacuation on the Baltic Sea (Coming soon)
		// KnowledgeSpace".
		space.setName(this.name + " " + "KnowledgeSpace");

		this.defaultCollaboration.getKnowledgeSpace().add(space);
	}

}
