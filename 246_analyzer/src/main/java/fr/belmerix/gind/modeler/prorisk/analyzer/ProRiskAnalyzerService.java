/*
 * Defines a campaign manager service with a fixed name and a fixed HTML page path, and passes its
 * context map to the parent constructor.
 */
package fr.belmerix.gind.modeler.prorisk.analyzer;

import fr.belmerix.gind.commons.campaign.manager.CommonsCampaignManagerService;

import java.util.HashMap;
import java.util.Map;

public class ProRiskAnalyzerService extends CommonsCampaignManagerService {

	public ProRiskAnalyzerService() throws Exception {
		// With no context given, a new empty HashMap is handed to the other constructor.
		this(new HashMap<String, Object>());
	}

	/**
	 * The context is handed on to the campaign front.
	 */
	public ProRiskAnalyzerService(Map<String, Object> context) throws Exception {
		super(context);
	}

	@Override
	public String getName() {
		return "prorisk_analyzer";
	}

	@Override
	public String getShortPath() {
		return "/webjars/gind/prorisk/prorisk_analyzer/prorisk_analyzer.html";
	}
}
