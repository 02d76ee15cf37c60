/*
 * Turns each scenario's workflow output into resource metrics and writes them into a campaign
 * report. generateSpecificAnalysis takes the XML out of the output message's CDATA section and
 * reads two JSON arrays, one per task and one per function, from outputData. It stores them as one
 * JSON string in the scenario's analysis results. createSpecificSheetScenarios later reads the
 * first of those results from every scenario and writes two tables on a Resources sheet: one
 * grouped by partner and function, one by partner and task, with a column per scenario granularity
 * under each metric. The analysis step must therefore have run for every scenario before the sheet
 * is built.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.commons.utils.excel.ExcelProjectManager;
import fr.belmerix.gind.commons.utils.excel.ExcelSheet;
import fr.belmerix.gind.commons.utils.excel.helpers.FontHelper;
import fr.belmerix.gind.commons.utils.excel.helpers.StyleHelper;
import fr.belmerix.gind.commons.utils.excel.helpers.TableInfo;
import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.AbstractCampaignAnalyzer;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class ResourcesStrategyCampaignAnalyzer extends AbstractCampaignAnalyzer {

	/**
	 * Returns the script tag for the resources chart; the ##application_name## token is returned
	 * as is and is not replaced here.
	 */
	@Override
	public String getJavascriptOrCssExtensions() {
		return "\t<script type='text/javascript' src='/##application_name##/webjars/gind/strategy/resources/javascripts/ResourcesStrategyDeduction.js'></script>\r\n";
	}

	/**
	 * Wraps the resources chart directive element in a div for the analysis page.
	 */
	@Override
	public String getDirectives() {
		return "<div>\r\n" + "\t<resources-strategy-deduction-chart-directive />\r\n" + "</div>\r\n";
	}

	/**
	 * The result is appended to the scenario's jsonResult list, not put in place of it. Both table
	 * builders read index 0, so they see whichever entry was added first.
	 */
	@Override
	public void generateSpecificAnalysis(GenericModelManager mm, GJaxbScenario scenario) throws Exception {
		String output = scenario.getOutputMessage();
		// Keeps only the text between the first CDATA opener and the last closing marker, e.g.
		// 'x<![CDATA[<a/>]]>y' yields '<a/>'. If there is no opener, indexOf returns -1 and the
		// start becomes 8, so the message must contain one.
		output = output.substring(output.indexOf("<![CDATA[") + "<![CDATA[".length(), output.lastIndexOf("]]>"));
		// Parses the extracted text as a standalone XML document through the shared DOM builder
		// factory.
		Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder()
				.parse(new InputSource(new StringReader(output)));
		// outputData is found by namespace URI and local name, so the prefix it carries in the
		// message does not matter.
		Element outputData = DOMUtil.getInstance().findFirstElementByNs(doc.getDocumentElement(),
				new QName("http://www.emac.weltavo.fr/DefaultProcess/", "outputData"));
		JSONObject rscStrategyResult = new JSONObject();
		{
			Element quantityToProduceByTask = DOMUtil.getInstance().findFirstElementByNs(outputData,
					new QName("http://www.emac.weltavo.fr/DefaultProcess/", "quantityToProduceByTask"));
			// The element's text is a JSON array held as a string; org.json throws when it is not
			// a valid array.
			String jsonQuantityToProduceByTask = quantityToProduceByTask.getTextContent();
			JSONArray arrayQuantityToProduceByTask = new JSONArray(jsonQuantityToProduceByTask);
			rscStrategyResult.put("quantityToProduceByTask", arrayQuantityToProduceByTask);
		}
		{
			Element quantityToProduceByFunction = DOMUtil.getInstance().findFirstElementByNs(outputData,
					new QName("http://www.emac.weltavo.fr/DefaultProcess/", "quantityToProduceByFunction"));
			String jsonQuantityToProduceByFunction = quantityToProduceByFunction.getTextContent();
			JSONArray arrayQuantityToProduceByFunction = new JSONArray(jsonQuantityToProduceByFunction);
			rscStrategyResult.put("quantityToProduceByFunction", arrayQuantityToProduceByFunction);
		}
		// Stored as one string with keys quantityToProduceByTask and quantityToProduceByFunction,
		// the shape both table builders parse back.
		scenario.getSpecificAnalysis().getJsonResult().add(rscStrategyResult.toString());
	}

	/**
	 * Builds the Resources sheet from all scenarios in the campaign; each scenario must already
	 * carry the JSON produced by generateSpecificAnalysis.
	 */
	@Override
	public void createSpecificSheetScenarios(ExcelProjectManager excel, GJaxbCampaign campaign,
			List<GJaxbScenario> scenario) throws Exception {
		ExcelSheet sheet = excel.addSheet("Resources");

		// Both tables start two rows and two columns in from the sheet origin.
		int currentRow = 2;
		int currentCol = 2;
		int maxWidth = 0;
		// The function table is written first because the height it reports decides where the task
		// table goes.
		TableInfo tableInfo = createResourceByFunctionTable(excel.getWb(), sheet, currentRow, currentCol, scenario);
		// The task table starts four rows below the function table's reported height; e.g. a
		// height of 10 puts it at row 2 + 10 + 4 = 16.
		tableInfo = createResourceByTasksTable(excel.getWb(), sheet, currentRow + tableInfo.getTotalHeight() + 4,
				currentCol, scenario);
	}

	/**
	 * Writes the resource analysis table grouped by partner and function, one
	 * column per scenario granularity for each metric.
	 */
	private TableInfo createResourceByFunctionTable(SXSSFWorkbook wb, ExcelSheet sheet, int currentRow, int currentCol,
			List<GJaxbScenario> scenarios) throws Exception {
		// Saved so data rows and value columns can be placed relative to the table origin after
		// the header loops have moved currentRow and currentCol.
		int firstRow = currentRow;
		int firstCol = currentCol;
		// Grey-filled bordered style shared by every header cell of this table.
		CellStyle completeBorderForCol = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2),
				new HSSFColor.GREY_25_PERCENT(), Short.valueOf((short) 2), Short.valueOf((short) 2),
				Short.valueOf((short) 2), Short.valueOf((short) 2));
		// The title sits on the origin row; the two header rows follow one blank row below it.
		sheet.addCell("Resource Analysis By Function", currentRow, currentCol,
				StyleHelper.createCellStyle(wb,
						FontHelper.createFont(wb, "IMPACT", new Short("14"), true, true, new HSSFColor.VIOLET()), null,
						null));
		currentRow++;
		currentRow++;

		// The Partners, Functions and Resources labels go in the lower header row, in the first
		// three columns.
		sheet.addCell("Partners", currentRow, currentCol, completeBorderForCol);
		currentCol++;
		sheet.addCell("Functions", currentRow, currentCol, completeBorderForCol);
		currentCol++;
		sheet.addCell("Resources or resources categories", currentRow, currentCol, completeBorderForCol);

		// One entry per scenario, in scenario order. This list fixes the column order under every
		// metric and supplies the keys used to look up values.
		List<String> granularities = new ArrayList<>();
		for (GJaxbScenario scenario : scenarios) {
			granularities.add(scenario.getGranularity());
		}

		// Five metrics, each given granularities.size() columns. Overhead is computed from
		// capacity and quantity rather than read from the JSON.
		List<String> metrics = Arrays.asList("productionCapacity", "quantity to produce", "load capacity (overhead)",
				"duration", "cost");
		// Steps back up to the upper header row and past the resource column, so each metric label
		// sits above its granularity labels.
		currentRow--;
		currentCol++;
		for (String metric : metrics) {
			// The metric label covers the block of granularities.size() columns starting at
			// currentCol. E.g. with two granularities, productionCapacity spans the first two
			// value columns and quantity to produce the next two.
			sheet.addCell(metric, currentRow, currentCol, 1, granularities.size(), completeBorderForCol);
			// Starts one column early because the pre-increment below writes the first granularity
			// at currentCol itself.
			int granularityCol = currentCol - 1;
			for (String granularity : granularities) {
				sheet.addCell(granularity, currentRow + 1, ++granularityCol, completeBorderForCol);
			}
			currentCol += granularities.size();
		}

		// Get the list of partners, functions and resources
		GJaxbScenario firstScenario = scenarios.get(0);
		// Rows are taken from the first scenario only, so every scenario is expected to report the
		// same partner/function pairs. Only the first element of each jsonResult list is read.
		JSONArray array = new JSONObject((String) firstScenario.getSpecificAnalysis().getJsonResult().get(0))
				.getJSONArray("quantityToProduceByFunction");
		// Maps partner name to (function name to produced resource name). partner and
		// resourceToProduce are JSON strings nested inside the object, hence the second parse.
		Map<String, Map<String, String>> headerRows = new HashMap<String, Map<String, String>>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject function = array.getJSONObject(i);
			JSONObject partner = new JSONObject(function.getString("partner"));
			JSONObject resourceToProduce = new JSONObject(function.getString("resourceToProduce"));
			String partnerName = partner.getString("name");
			String functionName = function.getString("functionName");
			String resourceName = resourceToProduce.getString("name");
			if (headerRows.get(partnerName) == null) {
				headerRows.put(partnerName, new HashMap<String, String>());
			}
			// A function name repeated under the same partner keeps only the last resource and
			// yields a single row.
			headerRows.get(partnerName).put(functionName, resourceName);
		}

		// Create the data structure
		Map<List<String>, Map<String, JSONObject>> values = new HashMap<List<String>, Map<String, JSONObject>>();
		for (GJaxbScenario scenario : scenarios) {
			JSONArray arrayFunctions = new JSONObject((String) scenario.getSpecificAnalysis().getJsonResult().get(0))
					.getJSONArray("quantityToProduceByFunction");
			for (int i = 0; i < arrayFunctions.length(); i++) {
				JSONObject function = arrayFunctions.getJSONObject(i);
				String functionName = function.getString("functionName");
				String partnerName = new JSONObject(function.getString("partner")).getString("name");
				// Keying by partner and function keeps same-named functions of different partners
				// apart. Lists from Arrays.asList compare by content, so they work as map keys.
				List<String> valueKey = Arrays.asList(partnerName, functionName);
				if (values.get(valueKey) == null) {
					values.put(valueKey, new HashMap<String, JSONObject>());
				}
				// Data is keyed by partner name and function name. Two scenarios with the
				// same granularity overwrite each other.
				values.get(valueKey).put(scenario.getGranularity(), function);
			}
		}

		// Generate table
		currentRow = firstRow + 3;
		// Data rows start three rows below the title, just under the granularity labels.
		currentCol = firstCol;
		// Starts as light blue so the first partner switches to white; partners then alternate
		// between white and light blue bands.
		Object currentColor = new HSSFColor.LIGHT_CORNFLOWER_BLUE();
		// Partners appear in HashMap iteration order, not in the order of the JSON array.
		for (Map.Entry<String, Map<String, String>> entry : headerRows.entrySet()) {
			// Colors are compared by palette index because each new HSSFColor instance is a
			// separate object.
			if (((HSSFColor) currentColor).getIndex() == ((new HSSFColor.LIGHT_CORNFLOWER_BLUE()).getIndex())) {
				currentColor = new HSSFColor.WHITE();
			} else {
				currentColor = new HSSFColor.LIGHT_CORNFLOWER_BLUE();
			}
			CellStyle completeBorderForPartner = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2),
					(HSSFColor) currentColor, Short.valueOf((short) 2), Short.valueOf((short) 2),
					Short.valueOf((short) 2), Short.valueOf((short) 2));
			// These five fills grade the overhead cells from red (over capacity) to green.
			CellStyle redStyle = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2), new HSSFColor.RED(),
					Short.valueOf((short) 2), Short.valueOf((short) 2), Short.valueOf((short) 2),
					Short.valueOf((short) 2));
			CellStyle orangeStyle = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2),
					new HSSFColor.ORANGE(), Short.valueOf((short) 2), Short.valueOf((short) 2),
					Short.valueOf((short) 2), Short.valueOf((short) 2));
			CellStyle yellowStyle = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2),
					new HSSFColor.YELLOW(), Short.valueOf((short) 2), Short.valueOf((short) 2),
					Short.valueOf((short) 2), Short.valueOf((short) 2));
			CellStyle lightgreenStyle = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2),
					new HSSFColor.LIGHT_GREEN(), Short.valueOf((short) 2), Short.valueOf((short) 2),
					Short.valueOf((short) 2), Short.valueOf((short) 2));
			CellStyle greenStyle = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2),
					new HSSFColor.GREEN(), Short.valueOf((short) 2), Short.valueOf((short) 2),
					Short.valueOf((short) 2), Short.valueOf((short) 2));

			// Add the partner name
			String partnerName = entry.getKey();
			// The partner cell spans as many rows as the partner has functions, one row per
			// function.
			sheet.addCell(partnerName, currentRow, currentCol, entry.getValue().size(), 1, completeBorderForPartner);
			// A separate row cursor for this partner's function rows; currentRow only moves once
			// the whole band is written.
			int partnerRow = currentRow;

			for (Map.Entry<String, String> functionRsc : entry.getValue().entrySet()) {
				String functionName = functionRsc.getKey();
				String resourceName = functionRsc.getValue();
				List<String> valueKey = Arrays.asList(partnerName, functionName);
				// Each row restarts at the table's first column and skips the partner column,
				// whose spanning cell is already written.
				int valueCol = firstCol;
				valueCol++;
				sheet.addCell(functionName, partnerRow, valueCol, completeBorderForPartner);
				valueCol++;
				sheet.addCell(resourceName, partnerRow, valueCol, completeBorderForPartner);

				// Each metric's values are written in the same granularity order as the headers;
				// every scenario must hold an entry for this partner/function pair.
				for (String granularity : granularities) {
					JSONObject taskObj = values.get(valueKey).get(granularity);
					Double productionCapacity = DoubleHelper
							.formatWith2Decimal(taskObj.getDouble("productionCapacity"));
					valueCol++;
					sheet.addCell(productionCapacity, partnerRow, valueCol, completeBorderForPartner);
				}
				for (String granularity : granularities) {
					JSONObject taskObj = values.get(valueKey).get(granularity);
					Double quantityToProduce = DoubleHelper
							.formatWith2Decimal(taskObj.getDouble("totalQuantityToProduce"));
					valueCol++;
					sheet.addCell(quantityToProduce, partnerRow, valueCol, completeBorderForPartner);
				}
				for (String granularity : granularities) {
					JSONObject taskObj = values.get(valueKey).get(granularity);
					Double productionCapacity = taskObj.getDouble("productionCapacity");
					Double quantityToProduce = taskObj.getDouble("totalQuantityToProduce");
					// Overhead is the load as a percentage of capacity, rounded to two decimals;
					// e.g. 45 to produce against a capacity of 50 gives 90.0.
					Double overhead = DoubleHelper.formatWith2Decimal((quantityToProduce * 100) / productionCapacity);
					// Thresholds are strict: above 100 is red, above 90 orange, above 80 yellow,
					// above 50 light green, anything else green. The 90.0 example is therefore
					// yellow.
					if (overhead > 100) {
						valueCol++;
						sheet.addCell(overhead, partnerRow, valueCol, redStyle);
					} else if (overhead > 90) {
						valueCol++;
						sheet.addCell(overhead, partnerRow, valueCol, orangeStyle);
					} else if (overhead > 80) {
						valueCol++;
						sheet.addCell(overhead, partnerRow, valueCol, yellowStyle);
					} else if (overhead > 50) {
						valueCol++;
						sheet.addCell(overhead, partnerRow, valueCol, lightgreenStyle);
					} else {
						valueCol++;
						sheet.addCell(overhead, partnerRow, valueCol, greenStyle);
					}
				}

				for (String granularity : granularities) {
					JSONObject taskObj = values.get(valueKey).get(granularity);
					Double duration = DoubleHelper.formatWith2Decimal(taskObj.getDouble("totalDuration"));
					valueCol++;
					sheet.addCell(duration, partnerRow, valueCol, completeBorderForPartner);
				}
				for (String granularity : granularities) {
					JSONObject taskObj = values.get(valueKey).get(granularity);
					Double cost = DoubleHelper.formatWith2Decimal(taskObj.getDouble("totalCost"));
					valueCol++;
					sheet.addCell(cost, partnerRow, valueCol, completeBorderForPartner);
				}
				// The next function goes on the next row inside the partner's band.
				partnerRow++;
			}
			// Moves past the whole band so the next partner begins below it.
			currentRow += entry.getValue().size();
		}

		// Width is the three label columns plus one column per metric and granularity, e.g. 5
		// metrics by 2 granularities gives 13. The second value is the height the caller adds to
		// place the task table.
		TableInfo info = new TableInfo(
				(metrics.size() * granularities.size()) + 3,
				(currentRow - firstCol));
		return info;
	}

	/**
	 * Writes the resource analysis table grouped by partner and task, one
	 * column per scenario granularity for each metric.
	 */
	private TableInfo createResourceByTasksTable(SXSSFWorkbook wb, ExcelSheet sheet, int currentRow, int currentCol,
			List<GJaxbScenario> scenarios) throws Exception {
		// Same layout as the function table, but driven by quantityToProduceByTask and with four
		// metrics instead of five.
		int firstRow = currentRow;
		int firstCol = currentCol;
		CellStyle completeBorderForCol = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2),
				new HSSFColor.GREY_25_PERCENT(), Short.valueOf((short) 2), Short.valueOf((short) 2),
				Short.valueOf((short) 2), Short.valueOf((short) 2));
		sheet.addCell("Resource Analysis By Task", currentRow, currentCol,
				StyleHelper.createCellStyle(wb,
						FontHelper.createFont(wb, "IMPACT", new Short("14"), true, true, new HSSFColor.VIOLET()), null,
						null));
		currentRow++;
		currentRow++;

		sheet.addCell("Partners", currentRow, currentCol, completeBorderForCol);
		currentCol++;
		sheet.addCell("Tasks", currentRow, currentCol, completeBorderForCol);
		currentCol++;
		sheet.addCell("Resources or resources categories", currentRow, currentCol, completeBorderForCol);

		List<String> granularities = new ArrayList<>();
		for (GJaxbScenario scenario : scenarios) {
			granularities.add(scenario.getGranularity());
		}

		// There is no overhead column here, so each row carries 4 × granularities.size() value
		// columns after the three label columns.
		List<String> metrics = Arrays.asList("productionCapacity", "quantity to produce", "duration", "cost");
		// Moves up to the metric row and right past the resource column, as in the function
		// table's header.
		currentRow--;
		currentCol++;
		for (String metric : metrics) {
			sheet.addCell(metric, currentRow, currentCol, 1, granularities.size(), completeBorderForCol);
			int granularityCol = currentCol - 1;
			for (String granularity : granularities) {
				sheet.addCell(granularity, currentRow + 1, ++granularityCol, completeBorderForCol);
			}
			currentCol += granularities.size();
		}

		// Get the list of partner, tasks and resources
		GJaxbScenario firstScenario = scenarios.get(0);
		// Task rows come from the first scenario's first JSON result, grouped as partner to (task
		// to produced resource).
		JSONArray array = new JSONObject((String) firstScenario.getSpecificAnalysis().getJsonResult().get(0))
				.getJSONArray("quantityToProduceByTask");
		Map<String, Map<String, String>> headerRows = new HashMap<String, Map<String, String>>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject task = array.getJSONObject(i);
			JSONObject partner = new JSONObject(task.getString("partner"));
			JSONObject resourceToProduce = new JSONObject(task.getString("resourceToProduce"));
			String partnerName = partner.getString("name");
			String taskName = task.getString("taskName");
			String resourceName = resourceToProduce.getString("name");
			if (headerRows.get(partnerName) == null) {
				headerRows.put(partnerName, new HashMap<String, String>());
			}
			headerRows.get(partnerName).put(taskName, resourceName);
		}

		// Create the data structure
		Map<String, Map<String, JSONObject>> values = new HashMap<String, Map<String, JSONObject>>();
		// Unlike the function table, values are keyed by task name alone. Tasks with the same name
		// under different partners share one entry per granularity, and the last one written wins.
		for (GJaxbScenario scenario : scenarios) {
			JSONArray arrayTasks = new JSONObject((String) scenario.getSpecificAnalysis().getJsonResult().get(0))
					.getJSONArray("quantityToProduceByTask");
			for (int i = 0; i < arrayTasks.length(); i++) {
				JSONObject task = arrayTasks.getJSONObject(i);
				String taskName = task.getString("taskName");
				if (values.get(taskName) == null) {
					values.put(taskName, new HashMap<String, JSONObject>());
				}
				values.get(taskName).put(scenario.getGranularity(), task);
			}
		}

		// Generate table
		currentRow = firstRow + 3;
		currentCol = firstCol;
		// Uses the same white and light blue alternation as the function table, starting with
		// white for the first partner.
		Object currentColor = new HSSFColor.LIGHT_CORNFLOWER_BLUE();
		for (Map.Entry<String, Map<String, String>> entry : headerRows.entrySet()) {
			if (((HSSFColor) currentColor).getIndex() == ((new HSSFColor.LIGHT_CORNFLOWER_BLUE()).getIndex())) {
				currentColor = new HSSFColor.WHITE();
			} else {
				currentColor = new HSSFColor.LIGHT_CORNFLOWER_BLUE();
			}
			CellStyle completeBorderForPartner = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2),
					(HSSFColor) currentColor, Short.valueOf((short) 2), Short.valueOf((short) 2),
					Short.valueOf((short) 2), Short.valueOf((short) 2));

			// Create nuances of Red
			CellStyle redStyle = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2), new HSSFColor.RED(),
					Short.valueOf((short) 2), Short.valueOf((short) 2), Short.valueOf((short) 2),
					Short.valueOf((short) 2));
			CellStyle orangeStyle = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2),
					new HSSFColor.ORANGE(), Short.valueOf((short) 2), Short.valueOf((short) 2),
					Short.valueOf((short) 2), Short.valueOf((short) 2));
			CellStyle yellowStyle = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2),
					new HSSFColor.YELLOW(), Short.valueOf((short) 2), Short.valueOf((short) 2),
					Short.valueOf((short) 2), Short.valueOf((short) 2));
			CellStyle lightgreenStyle = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2),
					new HSSFColor.LIGHT_GREEN(), Short.valueOf((short) 2), Short.valueOf((short) 2),
					Short.valueOf((short) 2), Short.valueOf((short) 2));
			CellStyle greenStyle = StyleHelper.createCellStyle(wb, null, Short.valueOf((short) 2),
					new HSSFColor.GREEN(), Short.valueOf((short) 2), Short.valueOf((short) 2),
					Short.valueOf((short) 2), Short.valueOf((short) 2));

			// Add the partner name
			String partnerName = entry.getKey();
			// The partner cell spans one row per task of that partner.
			sheet.addCell(partnerName, currentRow, currentCol, entry.getValue().size(), 1, completeBorderForPartner);
			int partnerRow = currentRow;

			for (Map.Entry<String, String> taskRsc : entry.getValue().entrySet()) {
				String taskName = taskRsc.getKey();
				String resourceName = taskRsc.getValue();
				// Each task row restarts from the table origin and skips the partner column.
				int valueCol = firstCol;
				valueCol++;
				sheet.addCell(taskName, partnerRow, valueCol, completeBorderForPartner);
				valueCol++;
				sheet.addCell(resourceName, partnerRow, valueCol, completeBorderForPartner);

				for (String granularity : granularities) {
					JSONObject taskObj = values.get(taskName).get(granularity);
					Double productionCapacity = DoubleHelper
							.formatWith2Decimal(taskObj.getDouble("productionCapacity"));
					valueCol++;
					sheet.addCell(productionCapacity, partnerRow, valueCol, completeBorderForPartner);
				}
				for (String granularity : granularities) {
					JSONObject taskObj = values.get(taskName).get(granularity);
					// The per-task JSON uses quantityToProduce, duration and cost, whereas the
					// per-function JSON uses the total-prefixed names.
					Double quantityToProduce = DoubleHelper.formatWith2Decimal(taskObj.getDouble("quantityToProduce"));
					valueCol++;
					sheet.addCell(quantityToProduce, partnerRow, valueCol, completeBorderForPartner);
				}
				for (String granularity : granularities) {
					JSONObject taskObj = values.get(taskName).get(granularity);
					Double duration = DoubleHelper.formatWith2Decimal(taskObj.getDouble("duration"));
					valueCol++;
					sheet.addCell(duration, partnerRow, valueCol, completeBorderForPartner);
				}
				for (String granularity : granularities) {
					JSONObject taskObj = values.get(taskName).get(granularity);
					Double cost = DoubleHelper.formatWith2Decimal(taskObj.getDouble("cost"));
					valueCol++;
					sheet.addCell(cost, partnerRow, valueCol, completeBorderForPartner);
				}
				// The next task row stays within the same partner band.
				partnerRow++;
			}
			currentRow += entry.getValue().size();
		}

		// Width is three label columns plus four metric blocks, e.g. 3 + 4 × 3 = 15 with three
		// granularities.
		TableInfo info = new TableInfo(
				(metrics.size() * granularities.size()) + 3,
				(currentRow - firstCol));
		return info;
	}

}
