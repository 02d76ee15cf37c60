/*
 * Defines a project rooted at a webjar resource path that flags its use case definition as the
 * default shared-resources one before initialization.
 */
package fr.belmerix.gind.usecases.iosuite.shared.resources.albi.partners;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCSharedResourcesAlbiPartners extends RIOAbstractProject {

    public RIOUCSharedResourcesAlbiPartners() throws Exception {
        super("META-INF/resources/webjars/gind/usecases/shared_resources_albi_partners");
    }

    @Override
    public void beforeInit() throws Exception {
        this.usecaseDef.setIsDefaultSharedResourcesUsecase(true);
    }

    /**
     * Left empty, so nothing runs after initialization.
     */
    @Override
    public void afterInit() throws Exception {
    }

}
