/*
 * Defines a use case project, built from one resource path, that marks its definition as a default
 * reference use case before initialization.
 */
package fr.belmerix.gind.usecases.iosuite.reference.crisis.event.show.commons.problems;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCReferenceCrisisEventShowCommonsProblems extends RIOAbstractProject {

	public RIOUCReferenceCrisisEventShowCommonsProblems() throws Exception {

		super("META-INF/resources/webjars/gind/usecases/reference_crisis_event_show_commons_problems");

	}

	@Override
	public void beforeInit() throws Exception {

		// Set in beforeInit, so the flag is in place before initialization runs.
		usecaseDef.setIsDefaultReferenceUsecase(true);

	}

	@Override
	public void afterInit() throws Exception {
	}

}
