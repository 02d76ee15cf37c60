/*
 * Abstract base for campaign analyzers: subclasses supply JavaScript or CSS extensions and
 * directives as strings, generate an analysis for one process and scenario, and add their own
 * scenario sheets to an Excel project for a campaign.
 */
package fr.belmerix.gind.workflow.generator;

import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.commons.utils.excel.ExcelProjectManager;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;

import java.util.List;

public abstract class AbstractCampaignAnalyzer {

	public AbstractCampaignAnalyzer() {

	}

	public abstract String getJavascriptOrCssExtensions();

	public abstract String getDirectives();

	public abstract void generateSpecificAnalysis(GenericModelManager process, GJaxbScenario scenario) throws Exception;

	public abstract void createSpecificSheetScenarios(ExcelProjectManager excelManager, GJaxbCampaign campaign, List<GJaxbScenario> scenarios) throws Exception;

}
