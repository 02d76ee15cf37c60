package fr.belmerix.gind.generic.application;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;

import org.json.JSONObject;

/**
 * The context of a web application as its pages read it (GET /globalcontext): its name, address,
 * main redirection, application model, and the addresses and models of the other applications
 * started beside it.
 */
public class DWApplicationContext {

	protected DWApplicationService applicationService = null;
	private JSONObject allWebApplications = new JSONObject();

	public DWApplicationContext(DWApplicationService applicationService) throws Exception {
		this.applicationService = applicationService;
	}

	public DWApplicationService getApplicationService() {
		return applicationService;
	}

	public JSONObject getAllWebApplications() {
		return allWebApplications;
	}

	public void setAllWebApplications(JSONObject allWebApplications) {
		this.allWebApplications = allWebApplications;
	}

	public JSONObject toJSON() throws Exception {
		JSONObject context = new JSONObject();
		context.put("name", applicationService.getName());
		context.put("url", applicationService.getApplicationUrl());
		context.put("redirection", applicationService.getRedirection());
		if (applicationService.getApplication() != null) {
			context.put("application", new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(applicationService.getApplication())));
		}
		if (applicationService.getContext().get("usecases") != null) {
			context.put("usecases", applicationService.getContext().get("usecases"));
		}
		context.put("allWebApplications", allWebApplications);
		return context;
	}
}
