/*
 * Defines a use case that sets its inherited root directory to a webjar resource folder in its
 * beforeInit hook.
 */
package fr.belmerix.gind.usecases.iosuite.hellodiag;

import fr.belmerix.gind.usecases.RIOAbstractUsecase;

public class RIOUCHelloDiag extends RIOAbstractUsecase {

    public void beforeInit() throws Exception {
        this.rootDirectory = "META-INF/resources/webjars/gind/usecases/hellodiag/";
    }

    public void afterInit() throws Exception {
    }

}
