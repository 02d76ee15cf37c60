/*
 * Defines a use-case project rooted at a webjar resource path, whose beforeInit hook marks its
 * definition as the default shared-resources use case; afterInit intentionally does nothing.
 */
package fr.belmerix.gind.usecases.iosuite.shared.resources.albi.context;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCSharedResourcesAlbiContext extends RIOAbstractProject {

    public RIOUCSharedResourcesAlbiContext() throws Exception {
        super("META-INF/resources/webjars/gind/usecases/shared_resources_albi_context");
    }

    @Override
    public void beforeInit() throws Exception {
        this.usecaseDef.setIsDefaultSharedResourcesUsecase(true);

    }

    @Override
    public void afterInit() throws Exception {

    }
}
