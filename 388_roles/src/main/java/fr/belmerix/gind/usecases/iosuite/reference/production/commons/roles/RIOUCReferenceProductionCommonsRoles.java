/*
 * Declares a use case project rooted at a webjar resource path, which flags itself as the default
 * reference use case before initialization and does nothing afterwards.
 */
package fr.belmerix.gind.usecases.iosuite.reference.production.commons.roles;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCReferenceProductionCommonsRoles extends RIOAbstractProject {


	public RIOUCReferenceProductionCommonsRoles() throws Exception {
		// The path follows the webjars classpath layout under META-INF/resources.
		super( "META-INF/resources/webjars/gind/usecases/reference_production_commons_roles" );
	}

	@Override
	public void beforeInit() throws Exception {
		// Mark this use case as the default reference use case
		usecaseDef.setIsDefaultReferenceUsecase( true );
	}



	@Override
	public void afterInit() throws Exception {

	}

}
