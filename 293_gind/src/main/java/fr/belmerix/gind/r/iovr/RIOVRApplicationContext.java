/*
 * Extends the RIOGA application context so its JSON form also carries an openData object, which
 * starts empty and is added under that key after the parent's entries.
 */
package fr.belmerix.gind.r.iovr;

import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.r.ioga.RIOGAApplicationContext;

import org.json.JSONObject;

public class RIOVRApplicationContext extends RIOGAApplicationContext {
	
	private JSONObject openData = new JSONObject();

	public RIOVRApplicationContext(DWApplicationService applicationService) throws Exception {
		super(applicationService);
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject context = super.toJSON();
		context.put("openData", openData);
		return context;
	}

}
