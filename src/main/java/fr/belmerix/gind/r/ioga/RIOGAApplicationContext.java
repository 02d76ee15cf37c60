package fr.belmerix.gind.r.ioga;

import fr.belmerix.gind.generic.application.DWApplicationContext;
import fr.belmerix.gind.generic.application.DWApplicationService;

import org.json.JSONObject;

/**
 * The context of an R-IO application: the generic application context with the governance the
 * application works on.
 */
public class RIOGAApplicationContext extends DWApplicationContext {

	public RIOGAApplicationContext(DWApplicationService applicationService) throws Exception {
		super(applicationService);
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject context = super.toJSON();
		if (applicationService.getConfiguration().getProperties().get("governance") != null) {
			context.put("governance", applicationService.getConfiguration().getProperties().get("governance"));
		}
		return context;
	}

}
