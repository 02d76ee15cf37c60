/*
 * Defines a use case project loaded from a classpath webjar path, whose definition is flagged as
 * the default shared resources use case.
 */
package fr.belmerix.gind.usecases.iosuite.shared.resources.imt.albi.partners;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCSharedResourcesImtAlbiPartners extends RIOAbstractProject {

    public RIOUCSharedResourcesImtAlbiPartners() throws Exception {
        super("META-INF/resources/webjars/gind/usecases/shared_resources_imt_albi_partners");
    }

    @Override
    public void beforeInit() throws Exception {
        // usecaseDef is inherited; afterInit adds nothing further.
        usecaseDef.setIsDefaultSharedResourcesUsecase(true);
    }

    @Override
    public void afterInit() throws Exception {

    }

}
