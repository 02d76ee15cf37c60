package fr.belmerix.gind.r.iosepe;

import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.r.ioda.RIODAService;
import fr.belmerix.gind.r.iosepe.resources.ExcelResource;
import fr.belmerix.gind.r.iosepe.resources.JsonResource;
import fr.belmerix.gind.r.iosepe.resources.CampaignResource;

import io.dropwizard.Configuration;
import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * The R-IO campaign application (r-iosepe), on the design application: campaigns of the campaign
 * manager (setting campaignManager) published, started, paused, stopped, their scenarios searched
 * and played, exported as Excel or JSON.
 */
public class RIOSEPEService extends RIODAService {

	public RIOSEPEService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public RIOSEPEService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-iosepe";
	}

	public String getRedirection() {
		return "/riosepe";
	}

	@Override
	public RIOSEPEApplicationContext createApplicationContext() throws Exception {
		return new RIOSEPEApplicationContext(this);
	}

	@Override
	public void doRun(Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		super.doRun(configuration, environment, resourcesManager);
		resourcesManager.addResource(new CampaignResource(conf));
		resourcesManager.addResource(new ExcelResource(conf));
		resourcesManager.addResource(new JsonResource(conf));
	}

}
