/*
 * Defines the realworld use-case project from resources under a fixed classpath folder, and after
 * initialisation marks each resource listed under the backup-database type as selected.
 */
package fr.belmerix.gind.usecases.iosuite.realworld;

import fr.belmerix.gind.usecase.GJaxbModelURLType;
import fr.belmerix.gind.usecase.GJaxbResourceType;
import fr.belmerix.gind.usecase.GJaxbResourceURLType;
import fr.belmerix.gind.usecases.RIOAbstractProject;

import java.util.List;

public class RIOUCRealWorld extends RIOAbstractProject {

    public RIOUCRealWorld() throws Exception {
        // The superclass receives this classpath folder as the root of the use-case resources.
        super("META-INF/resources/webjars/gind/usecases/realworld");
    }

    @Override
    public void beforeInit() throws Exception {

    }

    @Override
    public void afterInit() throws Exception {
        for (GJaxbResourceURLType rsc : getMap().get(GJaxbResourceType.MODEL)) {
            GJaxbModelURLType type = (GJaxbModelURLType) rsc;
        }
        // Each backup-database entry in the map is set to selected, whatever its previous state.
        for (GJaxbResourceURLType rsc : getMap().get(GJaxbResourceType.BACKUP_DATABASE)) {
            rsc.setSelected(true);
        }

    }
}
