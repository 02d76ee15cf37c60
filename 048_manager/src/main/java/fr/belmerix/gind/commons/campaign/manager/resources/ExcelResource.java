/*
 * Builds a spreadsheet export of one campaign over REST. exportAsExcel reads a campaign id from
 * the JSON body and fetches the campaign and its scenarios through the campaign manager client.
 * createAllSheets then fills an ExcelProjectManager with a campaign sheet and a scenarios sheet,
 * and lets matching generator plugins add their own sheets. The finished workbook is returned as
 * an octet stream. Generators are discovered with ServiceLoader when the resource is built and are
 * kept in a list that createAllSheets reads.
 */
package fr.belmerix.gind.commons.campaign.manager.resources;

import fr.belmerix.gind.campaign.manager.client.CampaignManagerClient;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaignResponse;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbImpedance;
import fr.belmerix.gind.campaignManager.data.GJaxbMetric;
import fr.belmerix.gind.campaignManager.data.GJaxbNumericValue;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.campaignManager.data.GJaxbStatistic;
import fr.belmerix.gind.campaignManager.data.ObjectFactory;
import fr.belmerix.gind.commons.utils.excel.ExcelProjectManager;
import fr.belmerix.gind.commons.utils.excel.ExcelSheet;
import fr.belmerix.gind.commons.utils.excel.ExcelTable;
import fr.belmerix.gind.commons.utils.excel.helpers.TableInfo;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;

import io.dropwizard.auth.Auth;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/{genericApplication}/campaign/excel")
@Produces(MediaType.APPLICATION_JSON)
public class ExcelResource {

	/**
	 * Stays null when the constructor gets a null configuration; exportAsExcel then fails on its
	 * first call and reports a server error.
	 */
	private CampaignManagerClient campaignClient = null;

	/**
	 * Holds only the date pattern; createBasicInformationCampaignTable formats with a fresh copy
	 * per call, so this shared SimpleDateFormat instance is never used concurrently.
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Filled by initProcessGenerator and scanned by createAllSheets for campaign analyzers.
	 */
	private List<AbstractProcessGenerator> processGenerators = new ArrayList<>();

	static {
		// Registers the campaign data ObjectFactory with the shared JSON JAXB context once, at
		// class load, so campaign types can be converted to and from JSON; a failure here aborts
		// class initialization.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// ***************************************************************
	// INIT
	// ***************************************************************

	public ExcelResource(Configuration conf) throws Exception {
		// The campaign manager address comes from the "campaignManager" configuration property.
		if (conf != null)
			campaignClient = new CampaignManagerClient((String) conf.getProperties().get("campaignManager"));
		initProcessGenerator();
	}

	/**
	 * Init ProcessGenerator in ServiceLoader in order to find all generators on
	 * classpath
	 */

	public void initProcessGenerator() {
		ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = ServiceLoader.load(AbstractProcessGenerator.class);
		// Clearing first, then reloading the loader's provider cache, makes a repeated call
		// replace the list instead of appending duplicate generators.
		processGenerators.clear();
		processGeneratorLoader.reload();
		Iterator<AbstractProcessGenerator> processGeneratorsIterator = processGeneratorLoader.iterator();
		// ServiceLoader instantiates each provider lazily while iterating, so a provider that
		// cannot be loaded fails here.
		while (processGeneratorsIterator.hasNext()) {
			AbstractProcessGenerator processGenerator = processGeneratorsIterator.next();
			processGenerators.add(processGenerator);
		}
	}

	// ***************************************************************
	// MAIN-METHODS
	// ***************************************************************

	/**
	 * Export data from a campaign as excel file
	 * 
	 * @param jsonObject a map containing the id of the campaign to export
	 * @return the excel file as an octet stream
	 */

	@POST
	@Path("exportAsExcel")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	public Response exportAsExcel(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		Response res = null;
		try {
			// read the id of the campaign to export
			String campaignId = (String) jsonObject.get("campaignId");

			// The scenario query uses the id from the returned campaign, not the raw request
			// value.
			GJaxbGetCampaign request = new GJaxbGetCampaign();
			request.setCampaignId(campaignId);
			GJaxbGetCampaignResponse response = campaignClient.getCampaign(request);
			GJaxbCampaign campaign = response.getCampaign();
			GJaxbGetScenariosFromCampaign getParam = new GJaxbGetScenariosFromCampaign();
			getParam.setCampaignId(campaign.getId());

			GJaxbGetScenariosFromCampaignResponse responseGet = campaignClient.getScenariosFromCampaign(getParam);

			ExcelProjectManager excel = new ExcelProjectManager();

			createAllSheets(campaign, responseGet.getScenario(), excel);

			// The whole workbook is serialized into memory before the response is built.
			res = Response.ok(excel.writeInByteArray().toByteArray(), MediaType.APPLICATION_OCTET_STREAM).build();
		} catch (Exception e) {
			// Any failure, including a missing campaignId or an absent client, is rethrown as a
			// 500 that names this method.
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
		return res;
	}

	// ***************************************************************
	// METHODS
	// ***************************************************************

	public void createAllSheets(GJaxbCampaign campaign, List<GJaxbScenario> scenarios, ExcelProjectManager excel) throws Exception {
		// Creating all basic sheets (campaign information and scenarios
		// information..)
		createSheetCampaign(excel, campaign);
		// With an empty scenario list this sheet is added but gets no table.
		createSheetScenarios(excel, scenarios);

		// create all specific sheet for each generator plugin
		if (!scenarios.isEmpty()) {
			// Only the first scenario's analysis strategy is checked, and a matching analyzer
			// receives the full scenario list.
			GJaxbScenario firstScenario = scenarios.get(0);
			for (AbstractProcessGenerator gen : processGenerators) {

				// A generator qualifies when it has an analyzer, the first scenario carries a
				// specific analysis, and the simple class name of the generator's deduction
				// strategy contains the recorded strategy name; for example, "Foo" matches a class
				// named FooStrategy. Several generators can match, and each adds its own sheets.
				if (gen.getCampaignAnalyzer() != null && firstScenario.getSpecificAnalysis() != null && gen.getDeductionStrategy().getClass().getSimpleName().contains(firstScenario.getSpecificAnalysis().getStrategyUsed())) {
					gen.getCampaignAnalyzer().createSpecificSheetScenarios(excel, campaign, scenarios);
				}
			}
		}
	}

	public void createSheetCampaign(ExcelProjectManager excel, GJaxbCampaign campaign) throws Exception {
		ExcelSheet sheet = excel.addSheet("Campaign Information");
		// Tables are anchored at row 2, column 2 of the sheet.
		int currentRow = 2;
		int currentCol = 2;
		int maxWidth = 0;

		TableInfo tableInfo = createBasicInformationCampaignTable(sheet, currentRow, currentCol, campaign);
		// The statistics table starts on the same row, four columns past the total width of the
		// basic table, so the two tables sit side by side.
		tableInfo = createNumericalMetricCampaignTable(sheet, currentRow, tableInfo.getTotalWidth() + 4, campaign);

	}

	public void createSheetScenarios(ExcelProjectManager excel, List<GJaxbScenario> scenario) throws Exception {
		ExcelSheet sheet = excel.addSheet("Scenarios");
		int currentRow = 2;
		int currentCol = 2;
		int maxWidth = 0;

		createScenarioTable(sheet, currentRow, currentCol, scenario);
	}

	private TableInfo createScenarioTable(ExcelSheet sheet, int currentRow, int currentCol, List<GJaxbScenario> scenarios) throws Exception {
		// Returns null and adds no table when there are no scenarios.
		if (scenarios.isEmpty())
			return null;
		// The column count is the first scenario's impedance count plus one for the name; header
		// names are also taken from row 0 only, so columns line up by position.
		Object[][] values = new Object[scenarios.size()][scenarios.get(0).getImpedance().size() + 1];
		List<String> headerCols = new ArrayList<>();
		int row = 0;
		for (GJaxbScenario scenario : scenarios) {
			values[row][0] = scenario.getName();
			if (row == 0)
				headerCols.add("Name");
			int col = 1;
			for (GJaxbImpedance metric : scenario.getImpedance()) {
				values[row][col] = getNumericValue(metric.getValue());
				col++;
				if (row == 0)
					headerCols.add(metric.getName());
			}
			row++;
		}
		ExcelTable table = sheet.addTable("Scenarios:");

		// An empty row-header list means the rows carry no labels, only the name column.
		return table.setValue(currentRow, currentCol, headerCols, Arrays.asList(new String[0]), values, null);
	}

	/**
	 * An int value takes precedence over a double, and a double over a string; returns null when
	 * none is set.
	 */
	private Object getMetricValue(GJaxbMetric val) {
		if (val.getValueInt() != null)
			return val.getValueInt();
		if (val.getValueDouble() != null)
			return val.getValueDouble();
		if (val.getValueString() != null)
			return val.getValueString();
		return null;
	}

	private TableInfo createBasicInformationCampaignTable(ExcelSheet sheet, int currentRow, int currentCol, GJaxbCampaign campaign) throws Exception {
		// Ten rows in one column, in the same order as the row header list passed to setValue
		// below.
		Object[][] values = new Object[10][1];
		SimpleDateFormat formatter = new SimpleDateFormat(this.formatter.toPattern());
		values[0][0] = campaign.getName();
		values[1][0] = formatter.format(campaign.getCreatedAt().toGregorianCalendar().getTime());
		values[2][0] = formatter.format(campaign.getStartedAt().toGregorianCalendar().getTime());
		// An unfinished campaign has no end date and gets an empty cell.
		if (campaign.getEndedAt() != null)
			values[3][0] = formatter.format(campaign.getEndedAt().toGregorianCalendar().getTime());
		else
			values[3][0] = "";
		values[4][0] = campaign.getStatus().toString();
		// The time is in milliseconds and is split into hours, minutes and seconds; for example,
		// 3,725,000 ms gives 01:02:05. Hours are not wrapped, so durations longer than a day show
		// more than 24 hours.
		if (campaign.getTime() != null)
			values[5][0] = String.format("%02d:%02d:%02d", campaign.getTime().longValue() / 3600000, (campaign.getTime().longValue() / 60000) % 60, (campaign.getTime().longValue() / 1000) % 60);
		else
			values[5][0] = "";
		values[6][0] = campaign.getNumberOfScenario();
		values[7][0] = campaign.getNumberOfScenarioAchieved();
		values[8][0] = campaign.getNumberOfSuccessfulScenario();
		values[9][0] = campaign.getNumberOfFailureScenario();

		ExcelTable table = sheet.addTable("Basic Information:");

		return table.setValue(currentRow, currentCol, Arrays.asList("Value"), Arrays.asList("Name", "Created At", "Started At", "Ended At", "Status", "Duration", "Number of Scenarios", "Number of Scenarios Achieved", "Number of Successful Scenarios", "Number of Failure Scenarios"), values, null);
	}

	private TableInfo createNumericalMetricCampaignTable(ExcelSheet sheet, int currentRow, int currentCol, GJaxbCampaign campaign) throws Exception {
		// One row per impedance statistic, with columns for min, max and average.
		Object[][] values = new Object[campaign.getStatistic().getStatisticImpedance().size()][3];
		List<String> headerRows = new ArrayList<>();
		int row = 0;
		for (GJaxbStatistic.StatisticImpedance numVal : campaign.getStatistic().getStatisticImpedance()) {
			headerRows.add(numVal.getName());
			values[row][0] = getNumericValue(numVal.getMin());
			values[row][1] = getNumericValue(numVal.getMax());
			// The stored average is divided by the number of scenarios achieved, then formatted to
			// three decimals; for example, 12.0 over 4 achieved scenarios gives 3 before
			// formatting. Zero achieved scenarios yields an infinite or NaN double.
			values[row][2] = DoubleHelper.formatWith3Decimal(((Number) getNumericValue(numVal.getAverage())).doubleValue() / campaign.getNumberOfScenarioAchieved().intValue());
			row++;
		}
		ExcelTable table = sheet.addTable("Statistics:");

		return table.setValue(currentRow, currentCol, Arrays.asList("Min", "Max", "Average"), headerRows, values, null);
	}

	/**
	 * An int value takes precedence over a double; returns null when neither is set.
	 */
	private Object getNumericValue(GJaxbNumericValue val) {
		if (val.getValueInt() != null)
			return val.getValueInt();
		if (val.getValueDouble() != null)
			return val.getValueDouble();
		return null;
	}
}
