/*
 * Sets up one crisis use case. The constructor stores a satisfaction deduction strategy with a
 * fixed priority list in the shared context. doInit then uses the given name to set an image path,
 * declares six model resources, each paired with a metamodel found on the classpath, leaves the
 * results empty and sets a video URL. The context entry is written at construction, so it exists
 * before doInit runs and does not depend on the name.
 */
package fr.belmerix.gind.usecases.iosuite.nrbc;

import fr.belmerix.gind.usecases.AbstractUsecase;
import fr.belmerix.gind.workflow.deduction.SatisfactionStrategyDeduction;

import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;

public class UCNRBC extends AbstractUsecase {

	public UCNRBC() {
		super();

		JSONObject deductionStrategy = new JSONObject();
		// The stored name is the simple class name of SatisfactionStrategyDeduction, so renaming
		// that class changes this value.
		deductionStrategy.put("name", SatisfactionStrategyDeduction.class.getSimpleName());
		// The priority order is one JSON array held in a single string literal and stored as a
		// string, not as a parsed JSONArray. It lists ten nodes, eight of type "Emerging Risk" and
		// two of type "Effect", each with a name, a type and an object id.
		deductionStrategy.put("priorityOrder",
				"[{\"name\":\"NotBeingAbleToCoordinate\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_e46b91ff-b469-6348-8a92-920c2f47e2b0\"}},{\"name\":\"InternalContamination\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_a70c194f-a7e7-5638-8a41-45a6775dcb1f\"}},{\"name\":\"OutsideContamination\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_e2285511-7186-82fb-0915-c90f80f184de\"}},{\"name\":\"NotHavingAccessToDecontaminationTools\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_c3370f52-36f1-85c5-67c3-0c97cf6e38ba\"}},{\"name\":\"ForgetVictimsInTheRedZone\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_74fd8251-44fd-f690-64da-35815f2d420e\"}},{\"name\":\"TwoContaminationLevels\",\"type\":\"Effect\",\"object\":{\"id\":\"node_f97977c5-9948-ade3-f3b5-659c9414348c\"}},{\"name\":\"ContaminatedPeople\",\"type\":\"Effect\",\"object\":{\"id\":\"node_33c96096-92b3-157c-4ba4-5e61287dadad\"}},{\"name\":\"MixUpVictims\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_94a1218b-949e-191e-27c7-886beaeb5881\"}},{\"name\":\"NotBeeingAbleToCureSymptoms\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_57838e81-9981-62a2-d7d7-a384961981ba\"}},{\"name\":\"SequesterCuredVictims\",\"type\":\"Emerging Risk\",\"object\":{\"id\":\"node_cf3306eb-73fb-79c1-36d6-35737880d5b4\"}}]");
		// This goes into the context inherited from AbstractUsecase.
		getContext().put("deductionStrategy", deductionStrategy);
	}

	@Override
	public void doInit(String name) throws Exception {
		// For name "app" this gives "/app/webjars/gind/usecases/nrbc/Nrbc.jpg".
		this.image = "/" + name + "/webjars/gind/usecases/nrbc/Nrbc.jpg";

		// Each resource pairs a model XML with its metamodel XML, both looked up through the
		// thread's context class loader. A missing file yields null from getResource and does not
		// fail at this point. Only Project passes the three extra boolean flags.
		resources = Arrays.asList(
				new UCResource(this, "Project", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/nrbc/project.xml"),
						Thread.currentThread().getContextClassLoader().getResource(
								"conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"),
						true, true, false),

				new UCResource(this, "Context", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/nrbc/context.xml"),
						Thread.currentThread().getContextClassLoader()
								.getResource("conf/generated/ioda/conf/generated/crisis-context/conf/MetaModel.xml")),

				new UCResource(this, "Objectives", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/nrbc/objectives.xml"),
						Thread.currentThread().getContextClassLoader().getResource(
								"conf/generated/ioda/conf/generated/crisis-objectives/conf/MetaModel.xml")),

				new UCResource(this, "Functions", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/nrbc/functions.xml"),
						Thread.currentThread().getContextClassLoader().getResource(
								"conf/generated/ioda/conf/generated/crisis-functions/conf/MetaModel.xml")),

				new UCResource(this, "Resources", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/nrbc/resources.xml"),
						Thread.currentThread().getContextClassLoader().getResource(
								"conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),

				new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/nrbc/risks.xml"),
						Thread.currentThread().getContextClassLoader().getResource(
								"conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")));

		// This is an empty fixed-size list, so calling add on it throws
		// UnsupportedOperationException.
		results = Arrays.asList();

		// The URL constructor can throw MalformedURLException, which is covered by doInit's throws
		// Exception.
		this.setVideoURL(new URL("https://media.example/download/attachments/15106364/usecase-nrbc.mp4"));
	}

}
