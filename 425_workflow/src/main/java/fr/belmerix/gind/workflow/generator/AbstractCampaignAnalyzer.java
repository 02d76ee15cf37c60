package fr.belmerix.gind.workflow.generator;

import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.commons.utils.excel.ExcelProjectManager;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;

import java.util.List;

/**
 * Extension point for campaign analysis: one method works on a single scenario, the other builds
 * an Excel sheet from the whole scenario list.
 */
public abstract class AbstractCampaignAnalyzer {

	public abstract void generateSpecificAnalysis(GenericModelManager campaignScenariosGMM, GJaxbCampaign c, GJaxbScenario scenario) throws Exception;

	public abstract void createSpecificSheetScenarios(ExcelProjectManager xpm, GJaxbCampaign camp, List<GJaxbScenario> scenarios) throws Exception;

	/**
	 * The scripts or style sheets the campaign pages load for this analysis (the campaign web front
	 * puts them in its pages); none by default.
	 */
	public String getJavascriptOrCssExtensions() {
		return "";
	}

	/**
	 * The page directives of this analysis (the campaign web front puts them in its pages); none by
	 * default.
	 */
	public String getDirectives() {
		return "";
	}

}
