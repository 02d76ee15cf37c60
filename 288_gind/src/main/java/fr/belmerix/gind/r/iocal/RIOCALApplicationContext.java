/*
 * Context that RIOCALService creates for itself; it adds no state and returns the parent context's
 * JSON unchanged.
 */
package fr.belmerix.gind.r.iocal;

import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.r.ioga.RIOGAApplicationContext;

import org.json.JSONObject;

public class RIOCALApplicationContext extends RIOGAApplicationContext {

	/**
	 * Receives the owning service, which passes itself in createApplicationContext.
	 */
	public RIOCALApplicationContext(DWApplicationService applicationService) throws Exception {
		super(applicationService);
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject context = super.toJSON();

		return context;
	}

}
