/*
 * Sets up a project from a fixed resource folder and, before initialization, flags its use case
 * definition as the default reference use case; the after-initialization step does nothing.
 */
package fr.belmerix.gind.usecases.iosuite.reference.health.commons.problems;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCReferenceHealthCommonsProblems extends RIOAbstractProject {

    public RIOUCReferenceHealthCommonsProblems() throws Exception {
        super("META-INF/resources/webjars/gind/usecases/reference_health_commons_problems");
    }

    @Override
    public void beforeInit() throws Exception {
        usecaseDef.setIsDefaultReferenceUsecase(true);
    }

    @Override
    public void afterInit() throws Exception {

    }
}
