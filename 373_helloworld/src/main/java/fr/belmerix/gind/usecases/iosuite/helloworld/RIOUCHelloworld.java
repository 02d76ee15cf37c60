/*
 * Points the inherited rootDirectory at the helloworld webjar resource folder and leaves the
 * after-init hook empty.
 */
package fr.belmerix.gind.usecases.iosuite.helloworld;

import fr.belmerix.gind.usecases.RIOAbstractUsecase;

public class RIOUCHelloworld extends RIOAbstractUsecase {

    @Override
    public void beforeInit() throws Exception {
        rootDirectory = "META-INF/resources/webjars/gind/usecases/helloworld/";
    }

    @Override
    public void afterInit() throws Exception {
    }

}
