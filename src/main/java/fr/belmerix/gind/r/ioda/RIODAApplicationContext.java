package fr.belmerix.gind.r.ioda;

import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.r.ioga.RIOGAApplicationContext;

/**
 * The context of the R-IO design application and of those built on it (ME, WA, SEPE).
 */
public class RIODAApplicationContext extends RIOGAApplicationContext {

	public RIODAApplicationContext(DWApplicationService applicationService) throws Exception {
		super(applicationService);
	}

}
