/*
 * Builds a use-case project from a webjar resource path and flags its definition as the default
 * reference use case in the beforeInit hook.
 */
package fr.belmerix.gind.usecases.iosuite.reference.production.commons.problems;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCReferenceProductionCommonsProblems extends RIOAbstractProject {

    public RIOUCReferenceProductionCommonsProblems() throws Exception {
        super("META-INF/resources/webjars/gind/usecases/reference_production_commons_problems");
    }

    @Override
    public void beforeInit() throws Exception {
        usecaseDef.setIsDefaultReferenceUsecase(true);
    }

    /**
     * Left empty because no work follows initialization.
     */
    @Override
    public void afterInit() throws Exception {
    }

}
