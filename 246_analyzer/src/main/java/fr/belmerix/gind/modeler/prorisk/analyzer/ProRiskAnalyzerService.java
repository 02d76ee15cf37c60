package fr.belmerix.gind.modeler.prorisk.analyzer;

import fr.belmerix.gind.commons.campaign.manager.CommonsCampaignManagerService;

import java.util.HashMap;
import java.util.Map;

public class ProRiskAnalyzerService extends CommonsCampaignManagerService {

	public ProRiskAnalyzerService() throws Exception {
		// Delegates with a new empty context map.
		this(new HashMap<String, Object>());
	}

	/**
	 * The context is not read here; construction relies on the superclass no-argument constructor.
	 */
	public ProRiskAnalyzerService(Map<String, Object> context) throws Exception {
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
