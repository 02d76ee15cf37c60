/*
 * Sets up a computing-center use case by filling the inherited image path and resource list.
 * doInit builds the image URL from the application name and pairs each of seven named model files
 * with a metamodel file, both looked up through the thread's context class loader.
 */
package fr.belmerix.gind.usecases.iosuite.computing_center;

import fr.belmerix.gind.usecases.AbstractUsecase;

import java.util.Arrays;

/**
 * Holds no fields of its own; it only writes the image and resources fields inherited from
 * AbstractUsecase.
 */
public class UCComputingCenter extends AbstractUsecase {

	@Override
	public void doInit(String applicationName) throws Exception {
		// The path is rooted at the application name, so for "app" it becomes
		// "/app/webjars/gind/usecases/computing_center/computing_center.jpg"; nothing here checks
		// that the file exists.
		image = "/" + applicationName + "/webjars/gind/usecases/computing_center/computing_center.jpg";
		// Each call to doInit replaces resources with a new fixed-size list from Arrays.asList, so
		// adding or removing entries later throws UnsupportedOperationException.
		// ClassLoader.getResource returns null for a missing path, so a missing file reaches
		// UCResource as null rather than failing here. Only the Project entry passes three extra
		// boolean arguments.
		resources = Arrays.asList(
				new UCResource(this, "Project", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/computing_center/project.xml"),
						Thread.currentThread().getContextClassLoader()
								.getResource("conf/generated/ioda/conf/generated/projectMetaModel/projectMetaModel/MetaModel.xml"),
						true, true, false),
				new UCResource(this, "Context", ResourceType.MODEL, Thread.currentThread()
						.getContextClassLoader().getResource("META-INF/resources/webjars/gind/usecases/computing_center/context.xml"),
						Thread.currentThread().getContextClassLoader()
								.getResource("conf/generated/ioda/conf/generated/generic-context/conf/MetaModel.xml")),
				new UCResource(this, "Objectives", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/computing_center/objectives.xml"),
						Thread.currentThread().getContextClassLoader()
								.getResource("conf/generated/ioda/conf/generated/generic-objectives/conf/MetaModel.xml")),
				new UCResource(this, "Functions", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/computing_center/functions.xml"),
						Thread.currentThread().getContextClassLoader()
								.getResource("conf/generated/ioda/conf/generated/generic-functions/conf/MetaModel.xml")),
				new UCResource(this, "Resources", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/computing_center/resources.xml"),
						Thread.currentThread().getContextClassLoader()
								.getResource("conf/generated/ioda/conf/generated/generic-resources/conf/MetaModel.xml")),
				new UCResource(this, "Risks and Strategies", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/computing_center/risks.xml"),
						Thread.currentThread().getContextClassLoader()
								.getResource("conf/generated/ioda/conf/generated/generic-risks/conf/MetaModel.xml")),
				new UCResource(this, "Tasks processus", ResourceType.MODEL,
						Thread.currentThread().getContextClassLoader()
								.getResource("META-INF/resources/webjars/gind/usecases/computing_center/process.proc"),
						Thread.currentThread().getContextClassLoader()
								.getResource("conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml"))
				);
	}

}
