/*
 * Describes the crisis road demonstration use case: doInit fills the inherited name, description,
 * image, input resources, expected results and default collaboration. Classpath files are looked
 * up through the current thread's context class loader, which returns a null URL for any path it
 * cannot find.
 */
package fr.belmerix.gind.usecases.iosuite.crisisroad;

import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCCrisisRoad extends AbstractUsecase {


	public void doInit(String applicationName) throws Exception {
		name = "Crisis Road (Coming Soon)";
		description = "The crisis road use case allows us to demonstrate the first features of IO Suite. This use case is optimized for " + "basic deduction.";
		// The application name is the first path segment, so for "app" the image becomes
		// "/app/webjars/gind/usecases/crisisroad/crisisroad.jpg".
		image = "/" + applicationName + "/webjars/gind/usecases/crisisroad/crisisroad.jpg";
		// Four model inputs each pair a content file with its metamodel file. The fifth input is a
		// rule strategy given without a metamodel. Only the project entry passes the two extra
		// boolean flags.
		resources = Arrays.asList(
				new UCResource(this, "Project", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crisisroad/project.xml"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioga/projectMetaModel/MetaModel.xml"), true,
						false),
				new UCResource(this, "Studied System (Road)", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crisisroad/crisisroad_studiedSystem.gem"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/studied-system-road/conf/MetaModel.xml")),
				new UCResource(this, "Crisis Situation", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crisisroad/crisisroad_crisisSituation.gem"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/crisis-situation/conf/MetaModel.xml")),
				new UCResource(this, "Treatment System", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crisisroad/crisisroad_treatmentSystem.gem"), Thread.currentThread().getContextClassLoader().getResource("conf/generated/treatment-system/conf/MetaModel.xml")),
				new UCResource(this, "Default rules strategy", ResourceType.RULE, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/workflowgenerator/cypherstrategies/DefaultStrategy_SequenceOfObjectivesWithRandomOrdering.xml"))
		);

		// The single result is the collaborative process built from the cypher strategy.
		results = Arrays.asList(
				new UCResource(this, "Collaborative Process (Cypher Strategy)", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crisisroad/crisisroad_collaborativeProcess_fromCypherStrategy.pco"))
		);
		defaultCollaboration = new GJaxbCollaboration();
		// The $user placeholders are kept as literal text here.
		defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");
		GJaxbCollaboration.KnowledgeSpace space = new GJaxbCollaboration.KnowledgeSpace();
		// Relies on name having been assigned above, which yields "Crisis Road (Coming Soon)
		// KnowledgeSpace".
		space.setName(name + " " + "KnowledgeSpace");
		// Adds the space to the list held by the newly created collaboration.
		defaultCollaboration.getKnowledgeSpace().add(space);
	}

}
