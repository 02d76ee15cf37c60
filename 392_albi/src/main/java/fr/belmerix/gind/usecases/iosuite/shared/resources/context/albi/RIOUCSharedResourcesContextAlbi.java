/*
 * Declares a use-case project loaded from a webjar resource path and marked as the default
 * shared-resources use case through the beforeInit hook.
 */
package fr.belmerix.gind.usecases.iosuite.shared.resources.context.albi;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCSharedResourcesContextAlbi extends RIOAbstractProject {

    public RIOUCSharedResourcesContextAlbi() throws Exception {
        super("META-INF/resources/webjars/gind/usecases/shared_resources_context_albi");
    }

    @Override
    public void beforeInit() throws Exception {
        // The flag is set in beforeInit rather than afterInit.
        usecaseDef.setIsDefaultSharedResourcesUsecase(true);
    }

    @Override
    public void afterInit() throws Exception {

    }

}
