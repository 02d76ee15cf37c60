/*
 * Defines a use case whose resources sit under a fixed webjar path, and marks its inherited
 * definition as a default reference use case.
 */
package fr.belmerix.gind.usecases.iosuite.reference.health.commons.roles;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCReferenceHealthCommonsRoles extends RIOAbstractProject {

	public RIOUCReferenceHealthCommonsRoles() throws Exception {
		super("META-INF/resources/webjars/gind/usecases/reference_health_commons_roles");
	}

	@Override
	public void beforeInit() throws Exception {
		usecaseDef.setIsDefaultReferenceUsecase(true);
	}

	/**
	 * Left empty, so this hook does nothing here.
	 */
	@Override
	public void afterInit() throws Exception {
	}

}
