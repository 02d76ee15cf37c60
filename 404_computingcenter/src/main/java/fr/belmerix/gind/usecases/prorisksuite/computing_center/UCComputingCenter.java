/*
 * Sets up a sample use case by filling inherited fields: a display name, a description, an image
 * path under the application's web root, four model resources and a default collaboration. Each
 * resource pairs a model file with the metamodel XML it is read against, both found on the
 * classpath. The collaboration gets one knowledge space named after the use case.
 */
package fr.belmerix.gind.usecases.prorisksuite.computing_center;

import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCComputingCenter extends AbstractUsecase {

	/**
	 * Assigns fields inherited from AbstractUsecase. The applicationName becomes the first path
	 * segment, so "app" gives "/app/webjars/gind/usecases/computing_center/computing_center.jpg".
	 */
	public void doInit(String applicationName) throws Exception {
		name = "Computing Center";
		description = "An sample example for testing: Computing Center";
		image = "/" + applicationName + "/webjars/gind/usecases/computing_center/computing_center.jpg";
		// Lookups go through the thread's context class loader, and ClassLoader.getResource yields
		// null for a missing path. Only the Project entry passes the two extra boolean arguments.
		resources = Arrays.asList(
				// project
				new UCResource(this, "Project", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/computing_center/project.xml"),
						Thread.currentThread().getContextClassLoader().getResource(
								"conf/generated/prorisk/prorisk_project_editor/conf/generated/prorisk/projectMetaModel/MetaModel.xml"),
						true, true),
				new UCResource(this, "Resources", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource(
								"META-INF/resources/webjars/gind/usecases/computing_center/ProRisk_Resource_Modeler.xml"),
						Thread.currentThread().getContextClassLoader()
								.getResource("conf/generated/prorisk/prorisk_resource_modeler/conf/MetaModel.xml")),
				new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource(
								"META-INF/resources/webjars/gind/usecases/computing_center/ProRisk_Risk_Modeler.xml"),
						Thread.currentThread().getContextClassLoader()
								.getResource("conf/generated/prorisk/prorisk_risk_modeler/conf/MetaModel.xml")),
				new UCResource(this, "Tasks processus", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource(
								"META-INF/resources/webjars/gind/usecases/computing_center/ProRisk_Task_Modeler.prk"),
						Thread.currentThread().getContextClassLoader()
								.getResource("conf/generated/prorisk/prorisk_task_modeler/conf/MetaModel.xml")));
		defaultCollaboration = new GJaxbCollaboration();
		// The $user placeholders are stored as literal text, not filled in here.
		defaultCollaboration.setName("$user.firstname $user.lastname WorkSpace");
		GJaxbCollaboration.KnowledgeSpace space = new GJaxbCollaboration.KnowledgeSpace();
		// Relies on name having been set above, giving "Computing Center KnowledgeSpace".
		space.setName(name + " " + "KnowledgeSpace");
		defaultCollaboration.getKnowledgeSpace().add(space);
	}

}
