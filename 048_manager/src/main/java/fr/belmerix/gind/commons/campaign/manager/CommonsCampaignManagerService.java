/*
 * Registers the campaign application on top of the users service. It supplies the application
 * name, the start page path and a redirection label. In doRun it first runs the parent setup, then
 * adds a page modifier that fills placeholders in the campaign pages, and then registers the REST
 * resources for context, campaigns and Excel.
 */
package fr.belmerix.gind.commons.campaign.manager;

import fr.belmerix.gind.commons.campaign.manager.bundles.modifier.AddSpecificDirectivesModifierResourceForCampaignManager;
import fr.belmerix.gind.commons.campaign.manager.resources.CampaignResource;
import fr.belmerix.gind.commons.campaign.manager.resources.ExcelResource;
import fr.belmerix.gind.generic.application.resources.ApplicationContextResource;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.users.UsersService;

import io.dropwizard.Configuration;
import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class CommonsCampaignManagerService extends UsersService {

	private static Logger LOG = Logger.getLogger(CommonsCampaignManagerService.class.getName());

	public CommonsCampaignManagerService() throws Exception {
		// The no-argument form passes an empty, mutable context map to the main constructor.
		this(new HashMap<String, Object>());
	}

	public CommonsCampaignManagerService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "campaign";
	}

	public String getShortPath() {
		return "/webjars/gind/campaign/campaign.html";
	}

	public String getMainRedirection() {
		return "Campaign";
	}

	@Override
	public void doRun(Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		// The parent run goes first, and the additions below use the inherited fields
		// interceptorBundle, conf, application and context.
		super.doRun(configuration, environment, resourcesManager);
		// Modifier resources
		interceptorBundle.addModifierResource(new AddSpecificDirectivesModifierResourceForCampaignManager(getName(), conf));

		// Other resources
		activatePubSubServerServlet(environment);
		resourcesManager.addResource(new ApplicationContextResource(application, context, conf));
		// CampaignResource reads the "campaignManager" property from this configuration to build
		// its client.
		resourcesManager.addResource(new CampaignResource(conf));
		resourcesManager.addResource(new ExcelResource(conf));
	}

}
