/*
 * Sets up the Aude flooding project by giving the superclass a webjar resource path, with an empty
 * pre-init hook and a post-init pass over the MODEL resources.
 */
package fr.belmerix.gind.usecases.iosuite.audeflooding;

import fr.belmerix.gind.usecase.GJaxbModelURLType;
import fr.belmerix.gind.usecase.GJaxbResourceType;
import fr.belmerix.gind.usecase.GJaxbResourceURLType;
import fr.belmerix.gind.usecases.RIOAbstractProject;

import java.util.List;

public class RIOUCAudeFlooding extends RIOAbstractProject {

    public RIOUCAudeFlooding() throws Exception {
        super("META-INF/resources/webjars/gind/usecases/aude_flooding");
    }

    @Override
    public void beforeInit() throws Exception {
    }

    @Override
    public void afterInit() throws Exception {
        for (GJaxbResourceURLType rsc : this.getMap().get(GJaxbResourceType.MODEL)) {
            // Each MODEL entry must be a GJaxbModelURLType, or this cast throws ClassCastException
            // and afterInit fails.
            GJaxbModelURLType type = (GJaxbModelURLType) rsc;
        }
    }
}
