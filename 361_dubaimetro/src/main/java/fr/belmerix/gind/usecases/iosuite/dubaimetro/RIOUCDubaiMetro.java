/*
 * Points the inherited use case at the Dubai metro resource folder under the webjars classpath, in
 * the beforeInit hook.
 */
package fr.belmerix.gind.usecases.iosuite.dubaimetro;

import fr.belmerix.gind.usecases.RIOAbstractUsecase;

public class RIOUCDubaiMetro extends RIOAbstractUsecase {
    @Override
    public void beforeInit() throws Exception {
        rootDirectory = "META-INF/resources/webjars/gind/usecases/dubai_metro/";
    }

    /**
     * Empty override, so this hook adds no behaviour.
     */
    @Override
    public void afterInit() throws Exception {

    }

}
