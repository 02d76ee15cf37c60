/*
 * Holds the context of the R-IO Gantt application, which adds nothing to the base R-IO application
 * context.
 */
package fr.belmerix.gind.r.iogantt;

import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.r.ioga.RIOGAApplicationContext;

/**
 * The context of the R-IO Gantt application.
 */
public class RIOGANTTApplicationContext extends RIOGAApplicationContext {

	/**
	 * Hands the service to the base context, whose setup may throw.
	 */
	public RIOGANTTApplicationContext(DWApplicationService applicationService) throws Exception {
		super(applicationService);
	}

}
