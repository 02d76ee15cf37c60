/*
 * Application context that adds no behaviour: its constructor only hands the application service
 * to the parent context.
 */
package fr.belmerix.gind.r.iome;

import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.r.ioda.RIODAApplicationContext;

public class RIOMEApplicationContext extends RIODAApplicationContext {

    public RIOMEApplicationContext(DWApplicationService applicationService) throws Exception {
        super(applicationService);
    }
}
