/*
 * Defines a project whose resources sit under a fixed webjar path, and flags its use case
 * definition as the default reference use case in the before-init hook.
 */
package fr.belmerix.gind.usecases.iosuite.reference.logistics.commons.roles;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCReferenceLogisticsCommonsRoles extends RIOAbstractProject {

    public RIOUCReferenceLogisticsCommonsRoles() throws Exception {
        super("META-INF/resources/webjars/gind/usecases/reference_logistics_commons_roles");
    }

    @Override
    public void beforeInit() throws Exception {
        usecaseDef.setIsDefaultReferenceUsecase(true);
    }

    /**
     * Intentionally empty, so no extra setup runs after initialization.
     */
    @Override
    public void afterInit() throws Exception {
        // DO Nothing!!!
    }
}
