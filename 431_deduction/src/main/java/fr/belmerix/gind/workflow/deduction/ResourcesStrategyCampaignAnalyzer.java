/*
 * Writes a "Resources" worksheet that compares campaign scenarios side by side in two stacked
 * tables, one by function and one by task. Each table builder parses the first JSON result of
 * every scenario. It takes the row structure (organization, then function or task, then produced
 * resource) from the first scenario alone. It then fills one column per scenario sample name under
 * each metric heading. The builders share only the workbook and sheet, each creates its own cell
 * styles, and each returns its size so the caller can place the next table below it.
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
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.AbstractCampaignAnalyzer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.util.HSSFColor.HSSFColorPredefined;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;

public class ResourcesStrategyCampaignAnalyzer extends AbstractCampaignAnalyzer {

    @Override
    public void generateSpecificAnalysis(GenericModelManager mm, GJaxbCampaign campaign, GJaxbScenario scenario) throws Exception {
    }

    @Override
    public void createSpecificSheetScenarios(ExcelProjectManager excel, GJaxbCampaign campaign, List<GJaxbScenario> scenario) throws Exception {
        // Both tables are written into this one new sheet.
        ExcelSheet sheet = excel.addSheet("Resources");

        int currentRow = 2;
        int currentCol = 2;
        int maxWidth = 0;

        // The task table starts at 2 + the function table's height + 4; e.g. a function table 6
        // rows tall puts the task title on row 12.
        TableInfo tableInfo = createResourceByFunctionTable(excel.getWb(), sheet, currentRow, currentCol, scenario);
        tableInfo = createResourceByTasksTable(excel.getWb(), sheet, currentRow + tableInfo.getTotalHeight() + 4, currentCol, scenario);
    }

    // =================================================================================================================

    private TableInfo createResourceByFunctionTable(SXSSFWorkbook wb, ExcelSheet sheet, int currentRow, int currentCol, List<GJaxbScenario> scenarios) throws Exception {
        // The start position is kept because data rows, value columns and the returned height are
        // all measured from it.
        int firstRow = currentRow;
        int firstCol = currentCol;

        // Grey, fully bordered, centred style shared by every header cell of this table.
        CellStyle completeBorderForCol = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, HSSFColorPredefined.GREY_25_PERCENT.getIndex(), BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);

        // After the title the row moves down two for the fixed headers; the row between is later
        // filled with metric titles.
        sheet.addCell("Resource Analysis By Function", currentRow, currentCol, StyleHelper.createCellStyle(wb, FontHelper.createFont(wb, "IMPACT", (short) 14, true, true, HSSFColorPredefined.VIOLET.getIndex()), null, null));
        currentRow++;
        currentRow++;


        sheet.addCell("Organizations", currentRow, currentCol, completeBorderForCol);
        currentCol++;


        sheet.addCell("Functions", currentRow, currentCol, completeBorderForCol);
        currentCol++;


        sheet.addCell("Resources or resources categories", currentRow, currentCol, completeBorderForCol);

        // One column per scenario under each metric, labelled by sample name, in the order of the
        // scenarios list; the value loops walk the same list, so headers and data line up.
        List<String> granularities = new ArrayList<>();
        for (GJaxbScenario scenario : scenarios) {
            granularities.add(scenario.getSampleName());
        }

        // These labels are header text only; the value loops below read their own JSON keys in
        // this same group order, so a change here needs the matching loop changed too.
        List<String> metrics = Arrays.asList("production capacity", "quantity to produce", "load capacity (overhead)", "duration", "cost");
        // Step back up so metric titles sit on the row above the fixed headers, with sample names
        // on the fixed-header row; e.g. start (2,2) with two scenarios gives fixed headers on row
        // 4 at columns 2-4, metric titles on row 3 at columns 5, 7, 9, 11, 13, and sample names on
        // row 4 at columns 5-14.
        currentRow--;
        currentCol++;
        for (String metric : metrics) {
            // The title is sized 1 by the sample count so it matches the sample-name cells written
            // beneath it.
            sheet.addCell(metric, currentRow, currentCol, 1, granularities.size(), completeBorderForCol);
            // Pre-incremented below, so the first sample name lands at currentCol itself.
            int granularityCol = currentCol - 1;
            for (String granularity : granularities) {
                sheet.addCell(granularity, currentRow + 1, ++granularityCol, completeBorderForCol);
            }
            currentCol += granularities.size();
        }

        // Create structure table...
        GJaxbScenario firstScenario = scenarios.get(0);
        // Only element 0 of the first scenario's JSON result list gives the structure; every
        // function it lists must also appear in every scenario's output, or the value lookup later
        // finds nothing. An empty scenarios list fails here.
        JSONArray array = new JSONObject(firstScenario.getSpecificAnalysis().getJsonResult().get(0)).getJSONArray("outputsByFunction"); // only the first element which has the function list.

        // Organization name to (function name to produced resource name); as HashMaps,
        // organizations and functions come out in hash order rather than JSON order, and a
        // function name repeated within one organization keeps its last resource.
        Map<String, Map<String, String>> headerRows = new HashMap<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject function = array.getJSONObject(i);
            // organization and resourceToProduce hold JSON text inside string fields, so each is
            // parsed again to reach its name.
            JSONObject organization = new JSONObject(function.getString("organization"));
            JSONObject resourceToProduce = new JSONObject(function.getString("resourceToProduce"));
            String organizationName = organization.getString("name");
            String functionName = function.getString("functionName");
            String resourceName = resourceToProduce.getString("name");

            if (headerRows.get(organizationName) == null) {
                headerRows.put(organizationName, new HashMap<>());
            }

            headerRows.get(organizationName).put(functionName, resourceName);
        }

        // Filling values table...
        Map<List<String>, Map<String, JSONObject>> values = new HashMap<>();
        // Keyed by the pair [organization name, function name]; lists from Arrays.asList compare
        // by content, so a pair freshly built at lookup time finds the stored entry. Each
        // scenario's element 0 is read, the first one included.
        for (GJaxbScenario scenario : scenarios) {
            JSONArray an_array = new JSONObject(scenario.getSpecificAnalysis().getJsonResult().get(0)).getJSONArray("outputsByFunction");
            for (int i = 0; i < an_array.length(); i++) {
                JSONObject function = an_array.getJSONObject(i);
                String functionName = function.getString("functionName");
                List<String> valueKey = Arrays.asList(new JSONObject(function.getString("organization")).getString("name"), functionName);

                if (values.get(valueKey) == null) {
                    values.put(valueKey, new HashMap<>());
                }

                // The map is keyed by organization name and function name. Repeated sample
                // names overwrite, leaving both columns with the same values.
                values.get(valueKey).put(scenario.getSampleName(), function);
            }
        }

        // Ready to build the table :-)
        currentRow = firstRow + 3;
        // Data starts three rows below the title, at the first column: with a start row of 2 the
        // first data row is 5.
        currentCol = firstCol;
        // bgColor flips before each organization, so the first is white, the second light
        // cornflower blue, and so on; comparing the Short with == against a short unboxes it to a
        // numeric comparison.
        Short bgColor = HSSFColorPredefined.LIGHT_CORNFLOWER_BLUE.getIndex();
        for (Map.Entry<String, Map<String, String>> entry : headerRows.entrySet()) {
            if (bgColor == HSSFColorPredefined.LIGHT_CORNFLOWER_BLUE.getIndex()) {
                bgColor = HSSFColorPredefined.WHITE.getIndex();
            } else {
                bgColor = HSSFColorPredefined.LIGHT_CORNFLOWER_BLUE.getIndex();
            }
            // The band style colours the name, function, resource and every plain value cell of
            // this organization; the five coloured styles are used only by the load column.
            CellStyle completeBorderForOrganization = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, bgColor, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);
            CellStyle redStyle = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, HSSFColorPredefined.RED.getIndex(), BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);

            CellStyle orangeStyle = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, HSSFColorPredefined.ORANGE.getIndex(), BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);
            CellStyle yellowStyle = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, HSSFColorPredefined.YELLOW.getIndex(), BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);

            CellStyle lightgreenStyle = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, HSSFColorPredefined.LIGHT_GREEN.getIndex(), BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);
            CellStyle greenStyle = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, HSSFColorPredefined.GREEN.getIndex(), BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);

            String organizationName = entry.getKey();
            // Sized by the organization's function count, at least 1, so its cell lines up with
            // the rows its functions take.
            int width = 1;
            if (entry.getValue().size() > 1) {
                width = entry.getValue().size();
            }

            sheet.addCell(organizationName, currentRow, currentCol, width, 1, completeBorderForOrganization);
            // organizationRow moves down one per function while currentRow stays on the
            // organization's first row until all its functions are written.
            int organizationRow = currentRow;
            for (Map.Entry<String, String> functionRsc : entry.getValue().entrySet()) {
                String functionName = functionRsc.getKey();
                String resourceName = functionRsc.getValue();

                // valueCol restarts at firstCol for every function row and is pre-incremented
                // before each write: function at firstCol + 1, resource at firstCol + 2, then
                // values from firstCol + 3 in group and sample order, matching the header columns.
                int valueCol = firstCol;
                sheet.addCell(functionName, organizationRow, ++valueCol, completeBorderForOrganization);
                sheet.addCell(resourceName, organizationRow, ++valueCol, completeBorderForOrganization);

                // production capacity
                for (String granularity : granularities) {
                    // Values are fetched by organization, function and sample name in header order
                    // and pass through DoubleHelper.formatWith2Decimal before being written.
                    JSONObject taskObj = values.get(Arrays.asList(organizationName, functionName)).get(granularity);
                    Double productionCapacity = DoubleHelper.formatWith2Decimal(taskObj.getDouble("production capacity"));
                    sheet.addCell(productionCapacity, organizationRow, ++valueCol, completeBorderForOrganization);
                }

                // quantity to produce
                for (String granularity : granularities) {
                    JSONObject taskObj = values.get(Arrays.asList(organizationName, functionName)).get(granularity);
                    Double quantityToProduce = DoubleHelper.formatWith2Decimal(taskObj.getDouble("quantityToProduce"));
                    sheet.addCell(quantityToProduce, organizationRow, ++valueCol, completeBorderForOrganization);
                }

                // load capacity (overhead)
                for (String granularity : granularities) {
                    JSONObject taskObj = values.get(Arrays.asList(organizationName, functionName)).get(granularity);

                    // Load against capacity is written as read, without the two-decimal helper,
                    // and its colour comes from strict greater-than thresholds: above 100 red,
                    // above 90 orange, above 80 yellow, above 50 light green, else green; e.g.
                    // exactly 100 is orange, 90 is yellow, 50 is green.
                    Double overhead = taskObj.getDouble("loadVsCapacity");

                    if (overhead > 100) {
                        sheet.addCell(overhead, organizationRow, ++valueCol, redStyle);
                    } else if (overhead > 90) {
                        sheet.addCell(overhead, organizationRow, ++valueCol, orangeStyle);
                    } else if (overhead > 80) {
                        sheet.addCell(overhead, organizationRow, ++valueCol, yellowStyle);
                    } else if (overhead > 50) {
                        sheet.addCell(overhead, organizationRow, ++valueCol, lightgreenStyle);
                    } else {
                        sheet.addCell(overhead, organizationRow, ++valueCol, greenStyle);
                    }
                }

                // duration
                for (String granularity : granularities) {
                    JSONObject taskObj = values.get(Arrays.asList(organizationName, functionName)).get(granularity);
                    Double duration = DoubleHelper.formatWith2Decimal(taskObj.getDouble("duration"));
                    sheet.addCell(duration, organizationRow, ++valueCol, completeBorderForOrganization);
                }

                // cost
                for (String granularity : granularities) {
                    JSONObject taskObj = values.get(Arrays.asList(organizationName, functionName)).get(granularity);
                    Double cost = DoubleHelper.formatWith2Decimal(taskObj.getDouble("cost"));
                    sheet.addCell(cost, organizationRow, ++valueCol, completeBorderForOrganization);
                }

                organizationRow++;
            }

            // Skip every row this organization used; from row 5, an organization with 2 functions
            // sends the next one to row 7, and 3 more functions then lead to row 10.
            currentRow += entry.getValue().size();
        }

        // Width is three fixed columns plus one per metric and sample, e.g. 3 + 5 × 2 = 13 with
        // two scenarios; height runs from the title to the last data row, e.g. 3 header rows + 3
        // function rows = 6.
        TableInfo info = new TableInfo(metrics.size() * granularities.size() + 3, currentRow - firstRow);
        return info;
    }

    // =================================================================================================================

    private TableInfo createResourceByTasksTable(SXSSFWorkbook wb, ExcelSheet sheet, int currentRow, int currentCol, List<GJaxbScenario> scenarios) throws Exception {
        // The layout and row order match the function table, but the data comes from
        // outputsByTask, task names go in the second column, and there is no load column.
        int firstRow = currentRow;
        int firstCol = currentCol;

        CellStyle completeBorderForCol = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, HSSFColorPredefined.GREY_25_PERCENT.getIndex(), BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);

        sheet.addCell("Resource Analysis By Task", currentRow, currentCol, StyleHelper.createCellStyle(wb, FontHelper.createFont(wb, "IMPACT", (short) 14, true, true, HSSFColorPredefined.VIOLET.getIndex()), null, null));
        currentRow++;
        currentRow++;


        sheet.addCell("Organizations", currentRow, currentCol, completeBorderForCol);
        currentCol++;


        sheet.addCell("Tasks", currentRow, currentCol, completeBorderForCol);
        currentCol++;


        sheet.addCell("Resources or resources categories", currentRow, currentCol, completeBorderForCol);

        List<String> granularities = new ArrayList<>();
        for (GJaxbScenario scenario : scenarios) {
            granularities.add(scenario.getSampleName());
        }

        // Four groups here; the value loops below follow this order.
        List<String> metrics = Arrays.asList("production capacity", "quantity to produce", "duration", "cost");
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

        // Create structure table...
        GJaxbScenario firstScenario = scenarios.get(0);
        // As in the function table, structure comes from element 0 of the first scenario's result,
        // and every task listed there must exist in every scenario's output.
        JSONArray array = new JSONObject(firstScenario.getSpecificAnalysis().getJsonResult().get(0)).getJSONArray("outputsByTask"); // only the first element which has the task list.

        Map<String, Map<String, String>> headerRows = new HashMap<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject task = array.getJSONObject(i);
            JSONObject organization = new JSONObject(task.getString("organization"));
            JSONObject resourceToProduce = new JSONObject(task.getString("resourceToProduce"));
            String organizationName = organization.getString("name");
            String taskName = task.getString("taskName");
            String resourceName = resourceToProduce.getString("name");


            if (headerRows.get(organizationName) == null) {
                headerRows.put(organizationName, new HashMap<>());
            }

            headerRows.get(organizationName).put(taskName, resourceName);
        }

        // Filling values table...
        Map<String, Map<String, JSONObject>> values = new HashMap<>();
        // Keyed by task name only, without the organization; for the same task name and sample
        // name a later entry replaces an earlier one.
        for (GJaxbScenario scenario : scenarios) {
            JSONArray an_array = new JSONObject(scenario.getSpecificAnalysis().getJsonResult().get(0)).getJSONArray("outputsByTask");
            for (int i = 0; i < an_array.length(); i++) {
                JSONObject task = an_array.getJSONObject(i);
                String taskName = task.getString("taskName");

                if (values.get(taskName) == null) {
                    values.put(taskName, new HashMap<>());
                }

                values.get(taskName).put(scenario.getSampleName(), task);
            }
        }

        // Ready to build the table :-)
        currentRow = firstRow + 3;
        currentCol = firstCol;
        // Same alternation as the function table: the first organization is white.
        Short bgColor = HSSFColorPredefined.LIGHT_CORNFLOWER_BLUE.getIndex();
        for (Map.Entry<String, Map<String, String>> entry : headerRows.entrySet()) {
            if (bgColor == HSSFColorPredefined.LIGHT_CORNFLOWER_BLUE.getIndex()) {
                bgColor = HSSFColorPredefined.WHITE.getIndex();
            } else {
                bgColor = HSSFColorPredefined.LIGHT_CORNFLOWER_BLUE.getIndex();
            }
            CellStyle completeBorderForOrganization = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, bgColor, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);
            CellStyle redStyle = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, HSSFColorPredefined.RED.getIndex(), BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);

            CellStyle orangeStyle = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, HSSFColorPredefined.ORANGE.getIndex(), BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);
            CellStyle yellowStyle = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, HSSFColorPredefined.YELLOW.getIndex(), BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);

            CellStyle lightgreenStyle = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, HSSFColorPredefined.LIGHT_GREEN.getIndex(), BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);
            CellStyle greenStyle = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, HSSFColorPredefined.GREEN.getIndex(), BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);

            String organizationName = entry.getKey();
            // The span is the task count used directly; each organization in headerRows holds at
            // least one task, since its map is only created together with its first entry.
            sheet.addCell(organizationName, currentRow, currentCol, entry.getValue().size(), 1, completeBorderForOrganization);
            int organizationRow = currentRow;
            for (Map.Entry<String, String> taskRsc : entry.getValue().entrySet()) {
                String taskName = taskRsc.getKey();
                String resourceName = taskRsc.getValue();

                int valueCol = firstCol;
                sheet.addCell(taskName, organizationRow, ++valueCol, completeBorderForOrganization);
                sheet.addCell(resourceName, organizationRow, ++valueCol, completeBorderForOrganization);

                // production capacity
                for (String granularity : granularities) {
                    // Lookup by task name, then sample name in header order; each value goes
                    // through the same two-decimal helper.
                    JSONObject taskObj = values.get(taskName).get(granularity);
                    Double productionCapacity = DoubleHelper.formatWith2Decimal(taskObj.getDouble("production capacity"));
                    sheet.addCell(productionCapacity, organizationRow, ++valueCol, completeBorderForOrganization);
                }

                // quantity to produce
                for (String granularity : granularities) {
                    JSONObject taskObj = values.get(taskName).get(granularity);
                    Double quantityToProduce = DoubleHelper.formatWith2Decimal(taskObj.getDouble("quantityToProduce"));
                    sheet.addCell(quantityToProduce, organizationRow, ++valueCol, completeBorderForOrganization);
                }

                // duration
                for (String granularity : granularities) {
                    JSONObject taskObj = values.get(taskName).get(granularity);
                    Double duration = DoubleHelper.formatWith2Decimal(taskObj.getDouble("duration"));
                    sheet.addCell(duration, organizationRow, ++valueCol, completeBorderForOrganization);
                }

                // cost
                for (String granularity : granularities) {
                    JSONObject taskObj = values.get(taskName).get(granularity);
                    Double cost = DoubleHelper.formatWith2Decimal(taskObj.getDouble("cost"));
                    sheet.addCell(cost, organizationRow, ++valueCol, completeBorderForOrganization);
                }

                organizationRow++;
            }

            // Move past this organization's task rows before the next one is written.
            currentRow += entry.getValue().size();
        }

        // Width is 3 + 4 × the sample count, e.g. 11 with two scenarios; height counts rows from
        // the title to the last task row.
        TableInfo info = new TableInfo(metrics.size() * granularities.size() + 3, currentRow - firstRow);
        return info;
    }
}
