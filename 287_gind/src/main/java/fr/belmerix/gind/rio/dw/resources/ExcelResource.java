/*
 * Builds Excel workbooks from campaign data and returns them as binary HTTP responses. One
 * endpoint takes a campaign ID, fetches the campaign and its solutions through the campaign
 * manager client, and writes a campaign sheet and then a solutions sheet. The other takes
 * solutions in the request body and writes only the solutions sheet. Each sheet is filled by table
 * builders that turn model objects into a two-dimensional value array plus row and column headers,
 * then hand these to an ExcelTable at a fixed position. The workbook is turned into a byte array
 * only after all its sheets are added.
 */
package fr.belmerix.gind.rio.dw.resources;

import fr.belmerix.gind.campaign.manager.CampaignManagerItf;
import fr.belmerix.gind.campaign.manager.client.CampaignManagerClient;
import fr.belmerix.gind.campaign.manager.client.data.GJaxbGetCampaign;
import fr.belmerix.gind.campaign.manager.client.data.GJaxbGetCampaignResponse;
import fr.belmerix.gind.campaign.manager.client.data.GJaxbGetSolutionsFromCampaign;
import fr.belmerix.gind.campaign.manager.client.data.GJaxbGetSolutionsFromCampaignResponse;
import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaign;
import fr.belmerix.gind.campaign.manager.data.model.GJaxbCampaignSolution;
import fr.belmerix.gind.campaign.manager.data.model.GJaxbStatistic;
import fr.belmerix.gind.commons.utils.excel.ExcelProjectManager;
import fr.belmerix.gind.commons.utils.excel.ExcelSheet;
import fr.belmerix.gind.commons.utils.excel.ExcelTable;
import fr.belmerix.gind.commons.utils.excel.helpers.TableInfo;
import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.models.process.simulation.results.GJaxbIndicator;
import fr.belmerix.gind.workflow.AbstractProcessGenerator;

import io.dropwizard.auth.Auth;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

@Path("/{app}/r-iosepe/campaign/excel")
@Consumes({ MediaType.APPLICATION_JSON })
public class ExcelResource {

	// Created from the configured campaign-manager property. It stays null when the constructor
	// gets a null configuration, and only the campaign-ID export calls it.
	private CampaignManagerItf campaignClient = null;
	// Shared by this instance for start and end times; prints hours on a 24-hour clock and
	// minutes, with no seconds.
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	// Holds one instance for each AbstractProcessGenerator implementation that the service loader
	// finds.
	private List<AbstractProcessGenerator> processGenerators = new ArrayList<>();

	public ExcelResource(Configuration conf) throws Exception {
		if (conf != null) {
			this.campaignClient = CampaignManagerClient.createClient((String) conf.getProperties().get("campaign-manager"));
		}
		// load AbstractProcessGenerator using SPI
		initProcessGenerator();
	}

	// Clears the list before refilling it, so calling this again replaces the generators rather
	// than adding duplicates.
	public void initProcessGenerator() {
		ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = ServiceLoader.load(AbstractProcessGenerator.class);
		this.processGenerators.clear();
		processGeneratorLoader.reload();
		Iterator<AbstractProcessGenerator> processGeneratorsIterator = processGeneratorLoader.iterator();
		while (processGeneratorsIterator.hasNext()) {
			AbstractProcessGenerator processGenerator = processGeneratorsIterator.next();
			this.processGenerators.add(processGenerator);
		}
	}

	// The body is the raw campaign ID string. The campaign is fetched first, and its own ID, not
	// the argument, is used to ask for its solutions. Any failure is printed and passed to
	// GindWebApplicationException.manageError; if that call returns, the response stays null.
	@POST
	@Path("/exportCampaign")
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces("application/octet-stream")
	public Response exportAsExcel(@Auth DWUser user, String campaignId) throws Exception {
		Response res = null;
		try {
			GJaxbGetCampaign request = new GJaxbGetCampaign();
			request.setCampaignId(campaignId);
			GJaxbGetCampaignResponse response = this.campaignClient.getCampaign(request);
			GJaxbCampaign campaign = response.getCampaign();

			GJaxbGetSolutionsFromCampaign getParam = new GJaxbGetSolutionsFromCampaign();
			getParam.setCampaignId(campaign.getCampaignId());
			GJaxbGetSolutionsFromCampaignResponse responseGet = this.campaignClient.getSolutionsFromCampaign(getParam);

			// initialize excel project
			ExcelProjectManager excel = new ExcelProjectManager();
			createAllSheets(campaign, responseGet.getCampaignSolution(), excel);
			res = Response.ok(excel.writeInByteArray().toByteArray(), "application/octet-stream").build();
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return res;
	}

	// Shares its method name with the campaign export; the path tells them apart. The body here is
	// a JSON list of solutions, and the workbook gets only the Solutions sheet.
	@POST
	@Path("/exportSolutions")
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces("application/octet-stream")
	public Response exportAsExcel(@Auth DWUser user, List<GJaxbCampaignSolution> scenarios) throws Exception {
		Response res = null;
		try {
			// initialize excel project
			ExcelProjectManager excel = new ExcelProjectManager();
			createSheetSolutions(excel, scenarios);
			res = Response.ok(excel.writeInByteArray().toByteArray(), "application/octet-stream").build();
		} catch (Exception e) {
			e.printStackTrace();
			GindWebApplicationException.manageError(e, this);
		}
		return res;
	}

	// Sheets are added in call order, so campaign information comes before solutions in the
	// workbook.
	public void createAllSheets(GJaxbCampaign campaign, List<GJaxbCampaignSolution> scenarios, ExcelProjectManager excel) throws Exception {
		createSheetCampaign(excel, campaign);

		createSheetSolutions(excel, scenarios);

		if (!scenarios.isEmpty()) {
			GJaxbCampaignSolution solution = scenarios.get(0);

		}
	}

	public void createSheetCampaign(ExcelProjectManager excel, GJaxbCampaign campaign) throws Exception {
		ExcelSheet sheet = excel.addSheet("Campaign Information");
		int currentRow = 2;
		int currentCol = 2;
		int maxWidth = 0;
		// Both tables start on row 2. The statistics table starts four columns past the first
		// table's total width, so a width of 3 puts it at column 7.
		TableInfo tableInfo = createBasicInformationCampaignTable(sheet, currentRow, currentCol, campaign);
		tableInfo = createNumericalMetricCampaignTable(sheet, currentRow, tableInfo.getTotalWidth() + 4, campaign);
	}

	public void createSheetSolutions(ExcelProjectManager excel, List<GJaxbCampaignSolution> scenario) throws Exception {
		ExcelSheet sheet = excel.addSheet("Solutions");
		int currentRow = 2;
		int currentCol = 2;
		int maxWidth = 0;
		createSolutionTable(sheet, currentRow, currentCol, scenario);
	}

	private TableInfo createSolutionTable(ExcelSheet sheet, int currentRow, int currentCol, List<GJaxbCampaignSolution> scenarios) throws Exception {
		Object[][] values = new Object[][] {};
		// The widest solution is the first one with the most indicators, since the comparison is
		// strict; later solutions with the same count do not replace it.
		GJaxbCampaignSolution widest = null;
		for (GJaxbCampaignSolution scenario : scenarios) {
			if (widest == null || scenario.getIndicator().size() > widest.getIndicator().size()) {
				widest = scenario;
			}
		}
		if (!scenarios.isEmpty()) {
			// Column count is the largest indicator count among the solutions, plus one for the
			// name and three for the risk and strategy columns. For example, 2 indicators give 6
			// columns.
			values = new Object[scenarios.size()][widest.getIndicator().size() + 1 + 3];
		}

		// On an empty list the loop adds nothing, so the header holds only the three risk and
		// strategy names and the value array has no rows.
		List<String> headerCols = new ArrayList<>();
		int row = 0;
		for (GJaxbCampaignSolution scenario : scenarios) {
			values[row][0] = scenario.getName();
			if (row == 0) {
				headerCols.add("Name");
			}
			int col = 1;
			for (GJaxbIndicator impedance : scenario.getIndicator()) {
				values[row][col] = getImpedanceProcessValue(impedance);
				col = col + 1;
				// Indicator headers come only from the solution with the most indicators. Other
				// rows are assumed to list the same indicators in the same order.
				if (scenario == widest) {
					headerCols.add(impedance.getName());
				}
			}
			// The three counts follow right after this row's own indicators, so in a row with
			// fewer indicators than the widest they sit further left and the last cells stay null.
			values[row][col] = scenario.getRisksActivated();
			col = col + 1;
			values[row][col] = scenario.getPreventivesStrategiesActivated();
			col = col + 1;
			values[row][col] = scenario.getCorrectivesStrategiesActivated();
			col = col + 1;
			row = row + 1;
		}
		headerCols.add("Risks");
		headerCols.add("Preventives Strategies");
		headerCols.add("Correctives Strategies");
		ExcelTable table = sheet.addTable("Solutions:");
		// An empty row-header list is passed, so the table is labelled only by its column headers;
		// rows follow the order of the solution list.
		return table.setValue(currentRow, currentCol, headerCols, Arrays.asList(), values, null);
	}

	// Returns the simulated value, or null when there is none, so the table gets a null cell for
	// that indicator.
	private Object getImpedanceProcessValue(GJaxbIndicator val) {
		if (val.getIndicatorValue().getSimulatedValue() != null) {
			return val.getIndicatorValue().getSimulatedValue();
		} else {
			return null;
		}
	}

	private TableInfo createBasicInformationCampaignTable(ExcelSheet sheet, int currentRow, int currentCol, GJaxbCampaign campaign) throws Exception {
		// Ten rows with one value column; each row index matches the label at the same position in
		// the list passed to setValue.
		Object[][] values = new Object[10][1];
		values[0][0] = campaign.getCampaignName();
		values[2][0] = formatter.format(campaign.getStartedAt().toGregorianCalendar().getTime());
		// A campaign without an end time gets an empty string in that cell.
		if (campaign.getEndedAt() != null) {
			values[3][0] = formatter.format(campaign.getEndedAt().toGregorianCalendar().getTime());
		} else {
			values[3][0] = "";
		}
		values[4][0] = campaign.getStatus().toString();
		if (campaign.getTime() != null) {
			// Milliseconds become HH:MM:SS, and hours are not wrapped at 24. For 3723000 ms:
			// 3723000 / 3600000 = 1, 3723000 / 60000 % 60 = 2 and 3723000 / 1000 % 60 = 3, giving
			// 01:02:03.
			values[5][0] = String.format("%02d:%02d:%02d", campaign.getTime().longValue() / 3600000, campaign.getTime().longValue() / 60000 % 60, campaign.getTime().longValue() / 1000 % 60);
		} else {
			values[5][0] = "";
		}
		values[6][0] = campaign.getNumberOfSolution();
		values[7][0] = campaign.getNumberOfSolutionAchieved();
		values[8][0] = campaign.getNumberOfSuccessfulSolution();
		values[9][0] = campaign.getNumberOfFailureSolution();

		ExcelTable table = sheet.addTable("Basic Information:");
		return table.setValue(currentRow, currentCol, Arrays.asList("Value"), Arrays.asList("Name", "Created At", "Started At", "Ended At", "Status", "Duration",
				"Number of Solutions", "Number of Solutions Achieved", "Number of Successful Solutions", "Number of Failure Solutions"), values, null);
	}

	private TableInfo createNumericalMetricCampaignTable(ExcelSheet sheet, int currentRow, int currentCol, GJaxbCampaign campaign) throws Exception {
		// One row for each statistic metric, in list order, with the metric name as its row header
		// and min, max and average columns.
		Object[][] values = new Object[campaign.getStatistic().getStatisticMetric().size()][3];
		List<String> headerRows = new ArrayList<>();
		int row = 0;
		for (GJaxbStatistic.StatisticMetric numVal : campaign.getStatistic().getStatisticMetric()) {
			headerRows.add(numVal.getName());
			values[row][0] = numVal.getMin();
			values[row][1] = numVal.getMax();
			// The stored average is divided by the number of achieved solutions, and DoubleHelper
			// then formats the result with three decimals.
			values[row][2] = DoubleHelper.formatWith3Decimal(numVal.getAverage() / campaign.getNumberOfSolutionAchieved().intValue());
			row = row + 1;
		}
		ExcelTable table = sheet.addTable("Statistics:");
		return table.setValue(currentRow, currentCol, Arrays.asList("Min", "Max", "Average"), headerRows, values, null);
	}

}
