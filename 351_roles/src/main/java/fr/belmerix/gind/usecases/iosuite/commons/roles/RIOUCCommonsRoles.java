/*
 * Binds a project to a webjar resource folder and, in its beforeInit hook, flags the use-case
 * definition as the default reference; afterInit does nothing.
 */
package fr.belmerix.gind.usecases.iosuite.commons.roles;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCCommonsRoles extends RIOAbstractProject {

	public RIOUCCommonsRoles() throws Exception {
		super("META-INF/resources/webjars/gind/usecases/reference_crisis_commons_roles");
	}

	@Override
	public void beforeInit() throws Exception {
		usecaseDef.setIsDefaultReferenceUsecase(true);
	}

	@Override
	public void afterInit() throws Exception {
	}
}
