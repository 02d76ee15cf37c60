/*
 * Sets where this use case's resources are read from, then, once the resources are loaded,
 * deselects some active model resources by URL text.
 */
package fr.belmerix.gind.usecases.iosuite.loireflooding;

import fr.belmerix.gind.usecases.RIOAbstractUsecase;

public class RIOUCLoireFlooding extends RIOAbstractUsecase {
    @Override
    public void beforeInit() throws Exception {
        // The path is relative and ends with a slash, presumably so file names can be appended to
        // it.
        rootDirectory = "META-INF/resources/webjars/gind/usecases/loireflooding/";
    }

    @Override
    public void afterInit() throws Exception {
        // An active model resource is deselected if its URL contains "process", "objectives" or
        // "risks". The three checks are independent, so a URL matching two of them is simply
        // deselected twice. Other resources keep their selection.
        for (UCResource r : resources) {
            if (r.getType() == ResourceType.MODEL && r.getStatus() == Status.ACTIVE && r.getUrl().toString().contains("process")) {
                r.setSelected(false);
            }
            if (r.getType() == ResourceType.MODEL && r.getStatus() == Status.ACTIVE && r.getUrl().toString().contains("objectives")) {
                r.setSelected(false);
            }
            if (r.getType() == ResourceType.MODEL && r.getStatus() == Status.ACTIVE && r.getUrl().toString().contains("risks")) {
                r.setSelected(false);
            }
        }
    }


}
