/*
 * Sets up the Loire flooding use case by giving the surrounding use-case framework a banner image
 * path and a fixed catalogue of resources. The one setup method, doInit, fills three inherited
 * fields: an image path built from the application name, a list of 23 UCResource entries, and an
 * empty results list. Each model entry pairs a data document with the metamodel that describes it,
 * and each interpretation-rule entry carries one rule document. The method itself only resolves
 * classpath URLs and passes them to UCResource constructors, each given this use case as its first
 * argument.
 */
package fr.belmerix.gind.usecases.iosuite.loireflooding;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

/**
 * Extends AbstractUsecase and keeps no state of its own: image, resources and results are not
 * declared here, so they come from the superclass, and only doInit sets them.
 */
public class UCLoireFlooding extends AbstractUsecase {

	/**
	 * Does nothing beyond the superclass constructor, so until doInit runs, the inherited image,
	 * resources and results fields keep whatever the superclass gives them.
	 */
	public UCLoireFlooding() {
		super();
	}

	/**
	 * Builds every resource URL with Thread.currentThread().getContextClassLoader().getResource,
	 * which returns null rather than throwing when a path is absent from the classpath, so a
	 * missing or misspelt file shows up as a null URL inside its UCResource, not as an exception
	 * here. Nine MODEL entries come first, then fourteen INTERPRETATION_RULE entries. The three
	 * reference knowledge bases take metamodels from conf/generated/crisis-* paths and pass the
	 * flags true, false, true. Project passes true, true, false and Objectives passes false,
	 * false, false. Context, Functions, Resources and Risks use a shorter constructor with no
	 * flags, and the rule entries carry no metamodel.
	 */
	@Override
	public void doInit(String applicationName) throws Exception {
		// The path is absolute and begins with the application name: for applicationName "portal"
		// it becomes "/portal/webjars/gind/usecases/loireflooding/loireFlooding.jpg". The inner
		// webjars/gind segment stays fixed whatever the name is. Unlike the resource URLs below,
		// this string is never checked against the classpath.
		image = "/" + applicationName + "/webjars/gind/usecases/loireflooding/loireFlooding.jpg";

		// Crisis situation: Loire flood
		// Models of the use case, then the CEP interpretation rules
		this.resources = Arrays.asList(new UCResource[] {
				new UCResource(this, "Project", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/loireflooding/project.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"),
						true, true, false),
				new UCResource(this, "Reference context knowledge base", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/ioga/referenceKnowledgeSpace/context.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-context-water/conf/MetaModel.xml"),
						true, false, true),
				new UCResource(this, "Reference objectives knowledge base", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/ioga/referenceKnowledgeSpace/objectives.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-objectives/conf/MetaModel.xml"),
						true, false, true),
				new UCResource(this, "Reference functions knowledge base", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/ioga/referenceKnowledgeSpace/functions.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-functions/conf/MetaModel.xml"),
						true, false, true),
				new UCResource(this, "Context", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/loireflooding/context.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-context/conf/MetaModel.xml")),
				new UCResource(this, "Objectives", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/loireflooding/objectives.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-objectives/conf/MetaModel.xml"),
						false, false, false),
				new UCResource(this, "Functions", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/loireflooding/functions.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/crisis-functions/conf/MetaModel.xml")),
				new UCResource(this, "Resources", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/loireflooding/resources.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),
				new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/loireflooding/risks.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")),
				new UCResource(this, "CEP Rule: Flood likely in Val de Blois", ResourceType.INTERPRETATION_RULE, // CEP DANGER
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/dangers/cepRules-floodLikely-valBLOIS.xml")),
				new UCResource(this, "CEP Rule: Flood likely in Val d'Orleans", ResourceType.INTERPRETATION_RULE, // CEP DANGER
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/dangers/cepRules-floodLikely-valORLEANS.xml")),
				new UCResource(this, "CEP Rule: high probability of flooding in Middle Loire area", ResourceType.INTERPRETATION_RULE, // CEP DANGER
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/dangers/cepRules-hpFlood-MiddleLoire.xml")),
				new UCResource(this, "CEP Rule: Complete evacuation of ORLEANS needed", ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/missions/cepRules-completeEvacuation-ORLEANS.xml")),
				new UCResource(this, "CEP Rule: Imminent cut of the A71", ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/risks/cepRules-floodingImminent-A71.xml")),
				new UCResource(this, "CEP Rule: Dyke failure likely", ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/risks/cepRules-dykeFailureLikely.xml")),
				new UCResource(this, "CEP Rule: Flooding imminent of the EHPAD Les Pinelles", ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/risks/cepRules-floodingImminent-EHPAD-Pinelles.xml")),
				new UCResource(this, "CEP Rule: Flooding imminent of the EHPAD Pierre Pagot", ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/risks/cepRules-floodingImminent-EHPAD-PPagot.xml")),
				new UCResource(this, "CEP Rule: Flooding imminent of the EHPAD St Pryve", ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/risks/cepRules-floodingImminent-EHPAD-StPryve.xml")),
				new UCResource(this, "CEP Rule: Imminent cut of the drinking water supply", ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/risks/cepRules-floodingImminent-WaterStation-45.xml")),
				new UCResource(this, "CEP Rule: Flooding in urban areas across county41 likely", ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/risks/cepRules-floodingUrbanAreasLikely-county41.xml")),
				new UCResource(this, "CEP Rule: Flooding in urban areas across county45 likely", ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/risks/cepRules-floodingUrbanAreasLikely-county45.xml")),
				new UCResource(this, "CEP Rule: High probability of Flooding in urban areas across county41", ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/risks/cepRules-hpflooding-UrbanAreas-county41.xml")),
				new UCResource(this, "CEP Rule: High probability of Flooding in urban areas across county45", ResourceType.INTERPRETATION_RULE,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/loireflooding/interpretationRules/risks/cepRules-hpflooding-UrbanAreas-county45.xml")) });

		// Arrays.asList over an empty array gives an empty fixed-size list, so the use case
		// declares no result resources, and any later add on this list throws
		// UnsupportedOperationException. The resources list built above follows the same
		// fixed-size rule, though its elements can still be replaced with set.
		this.results = Arrays.asList(new UCResource[] {
		});
	}

}
