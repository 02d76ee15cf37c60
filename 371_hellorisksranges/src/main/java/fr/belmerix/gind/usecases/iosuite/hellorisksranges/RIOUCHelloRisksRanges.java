/*
 * Configures a usecase subclass by setting the inherited rootDirectory to a hellorisksRanges
 * webjar resources path before initialization; afterInit adds nothing.
 */
package fr.belmerix.gind.usecases.iosuite.hellorisksranges;

import fr.belmerix.gind.usecases.RIOAbstractUsecase;

public class RIOUCHelloRisksRanges extends RIOAbstractUsecase {

    @Override
    public void beforeInit() throws Exception {
        rootDirectory = "META-INF/resources/webjars/gind/usecases/hellorisksRanges/";
    }

    @Override
    public void afterInit() throws Exception {

    }


}
