/*
 * Application context for this module that adds nothing of its own and passes the application
 * service to its parent constructor.
 */
package fr.belmerix.gind.r.iosepe;

import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.r.ioda.RIODAApplicationContext;

public class RIOSEPEApplicationContext extends RIODAApplicationContext {

	public RIOSEPEApplicationContext(DWApplicationService applicationService) throws Exception {
		super(applicationService);
	}

}
