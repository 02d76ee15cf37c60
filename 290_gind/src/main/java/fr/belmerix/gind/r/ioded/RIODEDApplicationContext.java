/*
 * Application context for the r-ioded service, created by its createApplicationContext; it adds no
 * fields yet, so toJSON returns exactly the parent RIOGA context's JSON.
 */
package fr.belmerix.gind.r.ioded;

import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.r.ioga.RIOGAApplicationContext;

import org.json.JSONObject;

public class RIODEDApplicationContext extends RIOGAApplicationContext {

	public RIODEDApplicationContext(DWApplicationService applicationService) throws Exception {
		super(applicationService);
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject context = super.toJSON();

		// nothing for the moment

		return context;
	}

}
