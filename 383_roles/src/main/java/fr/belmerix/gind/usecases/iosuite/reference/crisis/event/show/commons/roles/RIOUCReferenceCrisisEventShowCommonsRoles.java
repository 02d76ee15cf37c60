/*
 * Declares a use-case project built from a webjar resource path, flagging its definition as the
 * default reference use case in beforeInit and adding nothing in afterInit.
 */
package fr.belmerix.gind.usecases.iosuite.reference.crisis.event.show.commons.roles;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCReferenceCrisisEventShowCommonsRoles extends RIOAbstractProject {

    public RIOUCReferenceCrisisEventShowCommonsRoles() throws Exception {
        super("META-INF/resources/webjars/gind/usecases/reference_crisis_event_show_commons_roles");
    }

    @Override
    public void beforeInit() throws Exception {
        usecaseDef.setIsDefaultReferenceUsecase(true);
    }

    @Override
    public void afterInit() throws Exception {
        
    }
}
