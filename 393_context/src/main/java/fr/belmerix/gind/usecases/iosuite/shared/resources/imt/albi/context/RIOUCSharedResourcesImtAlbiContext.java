/*
 * Defines a use-case project loaded from a fixed webjar resource path, which marks itself as the
 * default shared-resources use case in its pre-initialization hook.
 */
package fr.belmerix.gind.usecases.iosuite.shared.resources.imt.albi.context;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCSharedResourcesImtAlbiContext extends RIOAbstractProject {

	public RIOUCSharedResourcesImtAlbiContext() throws Exception {
		super("META-INF/resources/webjars/gind/usecases/shared_resources_imt_albi_context");
	}
	
	@Override
	public void beforeInit() throws Exception {
		usecaseDef.setIsDefaultSharedResourcesUsecase(true);
	}

	/**
	 * Intentionally empty, so no further setup follows initialization.
	 */
	@Override
	public void afterInit() throws Exception {

	}

}
