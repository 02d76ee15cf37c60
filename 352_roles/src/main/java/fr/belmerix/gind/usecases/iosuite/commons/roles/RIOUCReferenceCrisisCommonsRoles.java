/*
 * Project whose use case is loaded from a fixed webjar resource folder, flagged as the default
 * reference use case in beforeInit, with no extra work after initialization.
 */
package fr.belmerix.gind.usecases.iosuite.commons.roles;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCReferenceCrisisCommonsRoles extends RIOAbstractProject {
    public RIOUCReferenceCrisisCommonsRoles() throws Exception {
        super("META-INF/resources/webjars/gind/usecases/reference_crisis_commons_roles");
    }

    @Override
    public void beforeInit() throws Exception {
        this.usecaseDef.setIsDefaultReferenceUsecase(true);
    }

    @Override
    public void afterInit() throws Exception {

    }
}
