/*
 * Sets up a ship evacuation use case. The constructor stores a deduction strategy in the inherited
 * context, listing the risk and effect nodes the deduction should look at, each with a name, a
 * type and a node id, in priority order. doInit then fills the inherited image path, the model
 * resources and an empty result list. Each model resource pairs a use case XML file with its
 * metamodel XML file, both looked up through the current thread's context class loader.
 */
package fr.belmerix.gind.usecases.iosuite.ship;

import fr.belmerix.gind.usecases.AbstractUsecase;
import fr.belmerix.gind.workflow.deduction.SatisfactionStrategyDeduction;

import java.util.Arrays;

import org.json.JSONObject;

public class UCShipEvacuation extends AbstractUsecase {

	public UCShipEvacuation() {
		// Deduction strategy (which element we should look at)
		JSONObject strategy = new JSONObject();
		// The strategy name is the deduction class's simple name, so renaming that class changes
		// the value stored here.
		strategy.put("name", SatisfactionStrategyDeduction.class.getSimpleName());
		// priorityOrder holds the array as JSON text rather than a JSONArray, so any reader must
		// parse the string. Entries are ranked by position: Panic first and difficulties to manage
		// rescue last.
		strategy.put("priorityOrder", "[" + "{\"name\":\"Panic\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_ddffece3-c701-80cc-3331-c5467629f77a\"}},"
				+ "{\"name\":\"Shipwreck\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_4ce13b04-d743-8106-3563-8ed62776a8cd\"}},"
				+ "{\"name\":\"System overheating\",\"type\":\"Effect\",\"object\":{\"id\":\"node_30da19cf-e730-5823-1304-7bf7cdc639fc\"}},"
				+ "{\"name\":\"Fire in engine room\",\"type\":\"Effect\",\"object\":{\"id\":\"node_c6cd264c-a1be-be2d-8039-f46b540ec3a6\"}},"
				+ "{\"name\":\"difficulties to manage rescue\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_992d7a32-5209-804a-6990-84c222cbc824\"}}"
				+ "]");
		// The strategy goes into the context at construction time, so it is already there before
		// doInit runs.
		getContext().put("deductionStrategy", strategy);
	}

	@Override
	public void doInit(String application) throws Exception {
		// For application "app" this gives "/app/webjars/gind/usecases/ship/Ship_evacuation.png".
		image = "/" + application + "/webjars/gind/usecases/ship/Ship_evacuation.png";

		// Only Project passes the three extra boolean arguments. getResource returns null for a
		// path not found on the classpath, and that value is passed on as is.
		resources = Arrays.asList(
				// Models
				new UCResource(this, "Project", ResourceType.MODEL, 
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/ship/project.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"),
						true, true, false),
				new UCResource(this, "Context", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/ship/context.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-context/conf/MetaModel.xml")),
				new UCResource(this, "Objectives", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/ship/objectives.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-objectives/conf/MetaModel.xml")),
				new UCResource(this, "Functions", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/ship/functions.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-functions/conf/MetaModel.xml")),
				new UCResource(this, "Resources", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/ship/resources.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),
				new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/ship/risks.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml"))
				);
		// Results
		results = Arrays.asList(); 
	}

}
