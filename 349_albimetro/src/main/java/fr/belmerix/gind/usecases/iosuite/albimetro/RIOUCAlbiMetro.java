/*
 * Use case that sets the inherited rootDirectory to a webjar resource path in beforeInit and
 * leaves afterInit empty.
 */
package fr.belmerix.gind.usecases.iosuite.albimetro;

import fr.belmerix.gind.usecases.RIOAbstractUsecase;

public class RIOUCAlbiMetro extends RIOAbstractUsecase {

    @Override
    public void beforeInit() throws Exception {
        rootDirectory = "META-INF/resources/webjars/gind/usecases/albi_metro/" ;
    }

    @Override
    public void afterInit() throws Exception {

    }

}
