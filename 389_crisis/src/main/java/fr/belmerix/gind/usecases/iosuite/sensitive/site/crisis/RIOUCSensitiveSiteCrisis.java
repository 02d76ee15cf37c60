/*
 * Declares a use-case project built from a resource folder under a webjars path, whose beforeInit
 * hook marks its use-case definition as the default reference use case.
 */
package fr.belmerix.gind.usecases.iosuite.sensitive.site.crisis;

import fr.belmerix.gind.usecases.RIOAbstractProject;

public class RIOUCSensitiveSiteCrisis extends RIOAbstractProject {

    public RIOUCSensitiveSiteCrisis() throws Exception {
        super("META-INF/resources/webjars/gind/usecases/reference_sensitive_site_crisis");
    }

    @Override
    public void beforeInit() throws Exception {
        usecaseDef.setIsDefaultReferenceUsecase(true);
    }

    @Override
    public void afterInit() throws Exception {
    }


}
