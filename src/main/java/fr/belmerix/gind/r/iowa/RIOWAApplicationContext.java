package fr.belmerix.gind.r.iowa;

import fr.belmerix.gind.generic.application.DWApplicationService;
import fr.belmerix.gind.r.ioda.RIODAApplicationContext;
import fr.belmerix.gind.rio.dw.resources.gov.ProcessResource;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The context of the R-IO workflow application: the design context with the workflow engines
 * its processes are deployed and run on.
 */
public class RIOWAApplicationContext extends RIODAApplicationContext {

	private ProcessResource workflowEngines = null;

	public RIOWAApplicationContext(DWApplicationService applicationService) throws Exception {
		super(applicationService);
	}

	public void setWorkflowEngines(ProcessResource processResource) {
		this.workflowEngines = processResource;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject context = super.toJSON();
		context.put("workflowEngines", new JSONArray(workflowEngines == null ? java.util.List.of() : workflowEngines.getWorkflowEngines()));
		return context;
	}

}
