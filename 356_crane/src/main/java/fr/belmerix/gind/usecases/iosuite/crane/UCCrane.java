/*
 * Sets up the crane use case. Initialisation sets a web path for its image and builds a fixed list
 * of seven model resources. Each resource pairs a model file from the crane webjar folder with a
 * metamodel file under conf/generated, both found through the thread's context class loader.
 */
package fr.belmerix.gind.usecases.iosuite.crane;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

public class UCCrane extends AbstractUsecase {

	/**
	 * Assigns the image and resources fields, which are declared outside this class; each call
	 * replaces both.
	 */
	@Override
	public void doInit(String applicationName) throws Exception {
		// The path is rooted at the application name, so "app" gives
		// "/app/webjars/gind/usecases/crane/crane.png".
		this.image = "/" + applicationName + "/webjars/gind/usecases/crane/crane.png";

		// Arrays.asList returns a fixed-size list, so adding or removing entries throws
		// UnsupportedOperationException. ClassLoader.getResource returns null for a path missing
		// from the classpath, and that null reaches UCResource unchecked. Only the Project entry
		// passes the three extra boolean flags. The list keeps the order written here.
		this.resources = Arrays.asList(new UCResource(this, "Project", ResourceType.MODEL, Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crane/project.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"), true, true, false),
				new UCResource(this, "Context", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crane/context.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-context/conf/MetaModel.xml")),
				new UCResource(this, "Objectives", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crane/objectives.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-objectives/conf/MetaModel.xml")),
				new UCResource(this, "Functions", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crane/functions.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-functions/conf/MetaModel.xml")),
				new UCResource(this, "Resources", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crane/resources.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),
				new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crane/risks.xml"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")),
				new UCResource(this, "Tasks processus", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/crane/process.proc"),
						Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"))

		);

	}
}
