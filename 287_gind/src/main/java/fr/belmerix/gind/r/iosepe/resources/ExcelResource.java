/*
 * Serves REST endpoints that build an Excel workbook from campaign data and return it as raw
 * bytes. The campaign endpoint loads a campaign and its scenarios through a CampaignManagerClient.
 * createAllSheets then writes a "Campaign Information" sheet, a "Scenarios" sheet and any extra
 * sheets from process generators found with ServiceLoader. The scenarios endpoint writes only the
 * Scenarios sheet, built from the posted list. Each request fills its own ExcelProjectManager and
 * serializes it at the end. Any exception is printed and rethrown as a GindWebApplicationException
 * with status 500.
 */
package fr.belmerix.gind.r.iosepe.resources;

import fr.belmerix.gind.campaign.manager.client.CampaignManagerClient;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaignResponse;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbImpedance;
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
import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;

import io.dropwizard.auth.Auth;
import io.swagger.annotations.Api;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/{app}/r-iosepe/campaign/excel")
@Api(value = "excel")
@Consumes(value = MediaType.APPLICATION_JSON)
public class ExcelResource {
	/**
	 * Stays null when the constructor gets a null configuration; exportCampaign then throws inside
	 * its try block on the first client call and answers with a 500 error.
	 */
	private CampaignManagerClient campaignClient = null;
	/**
	 * Used only as the source of the date pattern; createBasicInformationCampaignTable builds a
	 * new SimpleDateFormat from it on each call, so requests never share a SimpleDateFormat, which
	 * is not thread-safe.
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Filled by initProcessGenerator and read by createAllSheets to find generators that add
	 * strategy-specific sheets.
	 */
	private List<AbstractProcessGenerator> processGenerators = new ArrayList<AbstractProcessGenerator>();

	static {
		// Registers the campaign-manager ObjectFactory with the shared JSON JAXB context once,
		// when the class loads; a failure becomes a RuntimeException, so the class fails to
		// initialize.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public ExcelResource(Configuration conf) throws Exception {
		if (conf != null) {
			// The "campaignManager" configuration property is cast to String and passed to the
			// client constructor.
			campaignClient = new CampaignManagerClient((String) conf.getProperties().get("campaignManager"));
		}
		initProcessGenerator();
	}

	/**
	 * Clears the list before iterating, so repeated calls rebuild it from the current providers
	 * without duplicate entries.
	 */
	public void initProcessGenerator() {
		ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = ServiceLoader.load(AbstractProcessGenerator.class);
		processGenerators.clear();
		processGeneratorLoader.reload();
		Iterator<AbstractProcessGenerator> processGeneratorsIterator = processGeneratorLoader.iterator();
		while (processGeneratorsIterator.hasNext()) {
			AbstractProcessGenerator processGenerator = processGeneratorsIterator.next();
			processGenerators.add(processGenerator);
		}
	}

	@POST
	@Path("/exportCampaign")
	@Consumes(value = { MediaType.APPLICATION_JSON })
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	public Response exportAsExcel(@Auth DWUser user, String campaignId) throws Exception {
		Response res = null;
		try {
			GJaxbGetCampaign request = new GJaxbGetCampaign();
			request.setCampaignId(campaignId);
			GJaxbGetCampaignResponse response = campaignClient.getCampaign(request);
			GJaxbCampaign campaign = response.getCampaign();
			GJaxbGetScenariosFromCampaign getParam = new GJaxbGetScenariosFromCampaign();
			// Scenarios are requested with the id of the campaign actually returned, not the id
			// from the request.
			getParam.setCampaignId(campaign.getId());
			GJaxbGetScenariosFromCampaignResponse responseGet = campaignClient.getScenariosFromCampaign(getParam);

			ExcelProjectManager excel = new ExcelProjectManager();
			this.createAllSheets(campaign, responseGet.getScenario(), excel);
			// The whole workbook is written to memory and sent as one byte array.
			res = Response.ok(excel.writeInByteArray().toByteArray(), MediaType.APPLICATION_OCTET_STREAM).build();
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	@POST
	@Path("/exportScenarios")
	@Consumes(value = { MediaType.APPLICATION_JSON })
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	public Response exportAsExcel(@Auth DWUser user, List<GJaxbScenario> scenarios) throws Exception {
		Response res = null;
		try {
			ExcelProjectManager excel = new ExcelProjectManager();
			this.createSheetScenarios(excel, scenarios);
			res = Response.ok(excel.writeInByteArray().toByteArray(), MediaType.APPLICATION_OCTET_STREAM).build();
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}
	}

	/**
	 * The campaign and Scenarios sheets are always written first. Extra sheets depend only on the
	 * first scenario's specific analysis. A generator contributes when it has a campaign analyzer
	 * and the simple class name of its deduction strategy contains the scenario's strategyUsed
	 * string. Several generators may match, each adding its own sheets. An empty scenario list
	 * skips this step.
	 */
	public void createAllSheets(GJaxbCampaign campaign, List<GJaxbScenario> scenarios, ExcelProjectManager excel) throws Exception {
		this.createSheetCampaign(excel, campaign);
		this.createSheetScenarios(excel, scenarios);
		if (!scenarios.isEmpty()) {
			GJaxbScenario firstScenario = scenarios.get(0);
			for (AbstractProcessGenerator gen : processGenerators) {
				if (gen.getCampaignAnalyzer() != null && firstScenario.getSpecificAnalysis() != null
						&& gen.getDeductionStrategy().getClass().getSimpleName().contains(firstScenario.getSpecificAnalysis().getStrategyUsed())) {
					gen.getCampaignAnalyzer().createSpecificSheetScenarios(excel,campaign,scenarios);
				}
			}
		}
	}

	public void createSheetCampaign(ExcelProjectManager excel, GJaxbCampaign campaign) throws Exception {
		ExcelSheet sheet = excel.addSheet("Campaign Information");
		int currentRow = 2;
		int currentCol = 2;
		int maxWidth = 0;
		TableInfo tableInfo = this.createBasicInformationCampaignTable(sheet, currentRow, currentCol, campaign);
		// The statistics table sits on the same row, starting at the basic table's total width
		// plus 4; with a total width of 2 it starts at column 6.
		tableInfo = this.createNumericalMetricCampaignTable(sheet, currentRow, tableInfo.getTotalWidth() + 4, campaign);
	}

	public void createSheetScenarios(ExcelProjectManager excel, List<GJaxbScenario> scenario) throws Exception {
		ExcelSheet sheet = excel.addSheet("Scenarios");
		int currentRow = 2;
		int currentCol = 2;
		int maxWidth = 0;
		this.createScenarioTable(sheet, currentRow, currentCol, scenario);
	}

	/**
	 * Returns null and writes no table for an empty list. Column count and header names come from
	 * the first scenario: with 2 impedances there are 6 columns (Name, both impedance names,
	 * Risks, Preventives Strategies, Correctives Strategies). Every scenario must therefore have
	 * the same number of impedances, in the same order.
	 */
	private TableInfo createScenarioTable(ExcelSheet sheet, int currentRow, int currentCol, List<GJaxbScenario> scenarios) throws Exception {
		if (scenarios.isEmpty()) {
			return null;
		}
		Object[][] values = new Object[scenarios.size()][scenarios.get(0).getImpedance().size() + 1 + 3];
		List<String> headerCols = new ArrayList<String>();
		int row = 0;
		for (GJaxbScenario scenario : scenarios) {
			values[row][0] = scenario.getName();
			if (row == 0) {
				headerCols.add("Name");
			}
			int col = 1;
			for (GJaxbImpedance impedance : scenario.getImpedance()) {
				values[row][col] = this.getImpedanceValue(impedance);
				col++;
				if (row == 0) {
					headerCols.add(impedance.getName());
				}
			}
			values[row][col] = scenario.getRisksActivated();
			col++;
			values[row][col] = scenario.getPreventivesStrategiesActivated();
			col++;
			values[row][col] = scenario.getCorrectivesStrategiesActivated();
			col++;
			row++;
		}
		headerCols.add("Risks");
		headerCols.add("Preventives Strategies");
		headerCols.add("Correctives Strategies");
		ExcelTable table = sheet.addTable("Scenarios:");
		// Header row comes from headerCols; the empty list means no row headers.
		return table.setValue(currentRow, currentCol, headerCols, Arrays.asList(), values, null);
	}

	/**
	 * An integer value takes precedence over a double; null is returned when neither is set.
	 */
	private Object getImpedanceValue(GJaxbImpedance val) {
		if (val.getValue().getValueInt() != null) {
			return val.getValue().getValueInt();
		} else if (val.getValue().getValueDouble() != null) {
			return val.getValue().getValueDouble();
		}
		return null;
	}

	private TableInfo createBasicInformationCampaignTable(ExcelSheet sheet, int currentRow, int currentCol, GJaxbCampaign campaign) throws Exception {
		// Ten rows of one column; each index must match the position of its label in the
		// row-header list below.
		Object[][] values = new Object[10][1];
		SimpleDateFormat formatter = new SimpleDateFormat(this.formatter.toPattern());
		values[0][0] = campaign.getName();
		// Created and started dates must be present; only the end date falls back to an empty
		// string.
		values[1][0] = formatter.format(campaign.getCreatedAt().toGregorianCalendar().getTime());
		values[2][0] = formatter.format(campaign.getStartedAt().toGregorianCalendar().getTime());
		if (campaign.getEndedAt() != null) {
			values[3][0] = formatter.format(campaign.getEndedAt().toGregorianCalendar().getTime());
		} else {
			values[3][0] = "";
		}
		values[4][0] = campaign.getStatus().toString();
		if (campaign.getTime() != null) {
			// Converts milliseconds to hours:minutes:seconds; 3,723,000 ms gives 1 hour, 62 % 60 =
			// 2 minutes and 3723 % 60 = 3 seconds, so "01:02:03". Hours are not wrapped, so 100
			// hours prints as "100:00:00".
			values[5][0] = String.format("%02d:%02d:%02d", campaign.getTime().longValue() / 3600000, (campaign.getTime().longValue() / 60000) % 60, (campaign.getTime().longValue() / 1000) % 60);
		} else {
			values[5][0] = "";
		}
		values[6][0] = campaign.getNumberOfScenario();
		values[7][0] = campaign.getNumberOfScenarioAchieved();
		values[8][0] = campaign.getNumberOfSuccessfulScenario();
		values[9][0] = campaign.getNumberOfFailureScenario();
		ExcelTable table = sheet.addTable("Basic Information:");
		return table.setValue(currentRow, currentCol, Arrays.asList("Value"),
				Arrays.asList("Name", "Created At", "Started At", "Ended At", "Status", "Duration", "Number of Scenarios", "Number of Scenarios Achieved",
						"Number of Successful Scenarios", "Number of Failure Scenarios"),
				values, null);
	}

	private TableInfo createNumericalMetricCampaignTable(ExcelSheet sheet, int currentRow, int currentCol, GJaxbCampaign campaign) throws Exception {
		// One row per impedance statistic, with columns Min, Max and Average; the statistic names
		// become row headers.
		Object[][] values = new Object[campaign.getStatistic().getStatisticImpedance().size()][3];
		List<String> headerRows = new ArrayList<String>();
		int row = 0;
		for (GJaxbStatistic.StatisticImpedance numVal : campaign.getStatistic().getStatisticImpedance()) {
			headerRows.add(numVal.getName());
			values[row][0] = this.getNumericValue(numVal.getMin());
			values[row][1] = this.getNumericValue(numVal.getMax());
			// The stored average is divided by the number of achieved scenarios, so it is treated
			// as a sum: 30 over 4 achieved scenarios gives 7.5, formatted with three decimals.
			values[row][2] = DoubleHelper.formatWith3Decimal(((Number) this.getNumericValue(numVal.getAverage())).doubleValue() / campaign.getNumberOfScenarioAchieved().intValue());
			row++;
		}
		ExcelTable table = sheet.addTable("Statistics:");
		return table.setValue(currentRow, currentCol, Arrays.asList("Min", "Max", "Average"), headerRows, values, null);
	}

	/**
	 * Same precedence as getImpedanceValue: integer first, then double, otherwise null.
	 */
	private Object getNumericValue(GJaxbNumericValue val) {
		if (val.getValueInt() != null) {
			return val.getValueInt();
		} else if (val.getValueDouble() != null) {
			return val.getValueDouble();
		}
		return null;
	}

}
