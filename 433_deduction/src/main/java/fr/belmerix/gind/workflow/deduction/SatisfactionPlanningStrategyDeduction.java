/*
 * Turns the satisfaction deduction into a planning deduction. It selects active objectives whose
 * start and end dates fall inside the requested window, orders them by start date and records that
 * order in the satisfaction properties. The inherited deduction then builds the process.
 * Afterwards, for each ordered objective, it renames the matching human task and loads the plan
 * plus its organisation's delivery time and frozen horizon into the task data. It chains an
 * assign, an update and a query task after that task. When another objective follows, an extra
 * assign task hands the query result to the next objective's task.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.DataHelper;
import fr.belmerix.gind.workflow.generator.ProcessDeductionHelper;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbEntry;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.belmerix.gind.workflow.report.GJaxbReports;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.xml.datatype.DatatypeFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares no fields of its own; it relies on the inherited core client and the inherited
 * organisation cache.
 */
public class SatisfactionPlanningStrategyDeduction extends SatisfactionStrategyDeduction {

	public SatisfactionPlanningStrategyDeduction() throws Exception {
		super();
	}

	@Override
	public String getName() {
		return "Satisfaction Planning Strategy Process Deduction";
	}

	/**
	 * Runs in three phases whose order matters: compute the objective ordering, let the parent
	 * generate the process, then edit that process. The ordering list built first drives both the
	 * property handed to the parent and the loop over the parent's result.
	 */
	@Override
	protected GJaxbReports doDeduceProcess(String collaborationName, String knowledgeSpaceName, GJaxbData modelBusData, GJaxbNode supportActivity)
			throws Exception {

		// The entry object is kept, not just its text, so the enriched property list can be
		// written back into modelBusData before delegating.
		GJaxbEntry satisFactionPropertiesEntry = DataHelper.getEntry("satisfactionProperties", modelBusData);
		JSONArray satisfactionProperties = new JSONArray(satisFactionPropertiesEntry.getValue());

		// The satisfaction properties are a JSON array of name/value rows; converting them lets
		// Start Date and End Date be looked up by name, and both must be present.
		List<GJaxbProperty> propsParam = GenericModelHelper.convertJSONArrayToPropertyList(satisfactionProperties);

		String startDateParam = GenericModelHelper.findProperty("Start Date", propsParam).getValue();
		String endDateParam = GenericModelHelper.findProperty("End Date", propsParam).getValue();

		// Each bound is passed through escapeCypherString so a quote in a parameter stays inside
		// its literal; only ACTIVE objectives starting at or after the start bound and ending at
		// or before the end bound are returned.
		GJaxbGenericModel res = getCoreClient().singleQuery("match (n:objective:ACTIVE) " +
				"where n.`property_start date` >= '" + escapeCypherString(startDateParam) + "' and n.`property_end date` <= '" + escapeCypherString(endDateParam) + "' " + "return n",
				collaborationName, knowledgeSpaceName, null);

		// TreeMap keeps dates ascending, so its values come out earliest first. Objectives sharing
		// a start instant share one list in query order. Example: query order A, B, C, where B and
		// C start together before A, yields B, C, A.
		Map<Date, List<GJaxbNode>> sortedObjectives = new TreeMap<>();
		for (GJaxbNode objective : res.getNode()) {
			// The start date must be in XML Schema dateTime lexical form, otherwise the factory
			// throws IllegalArgumentException.
			Date startDate = DatatypeFactory.newDefaultInstance()
					.newXMLGregorianCalendar(
							GenericModelHelper.findProperty("start date", objective.getProperty()).getValue()).toGregorianCalendar().getTime();
			sortedObjectives.computeIfAbsent(startDate, k -> new ArrayList<>()).add(objective);
		}
		// This single flattened list is the ordering used both for the objectivesOrder property
		// and for the task loop below.
		List<GJaxbNode> orderingObjectives = sortedObjectives.values().stream().flatMap(List::stream).collect(Collectors.toList());
		JSONArray objs = new JSONArray();
		for (GJaxbNode o : orderingObjectives) {
			// Marshalling wraps the node under a "node" key; unwrapping keeps just the node's own
			// JSON object.
			objs.put(new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(o)).getJSONObject("node"));
		}

		// Appends a new objectivesOrder row and serialises the array back into the entry, so the
		// value is in place before the inherited deduction runs.
		satisfactionProperties.put(Map.of("name", "objectivesOrder", "value", objs.toString()));
		satisFactionPropertiesEntry.setValue(satisfactionProperties.toString());

		// Everything after this edits the model inside these reports in place, so the returned
		// reports carry the edits.
		GJaxbReports reports = super.doDeduceProcess(collaborationName, knowledgeSpaceName, modelBusData, supportActivity);

		// Reads back the same satisfaction properties entry, now holding the appended
		// objectivesOrder row.
		String orderingS = DataHelper.getValue("satisfactionProperties", modelBusData);
		assert orderingS != null : "Ordering of risks cannot be null";

		JSONArray ordering = null;
		if (orderingS != null && !orderingS.trim().isEmpty()) {
			JSONArray orders = new JSONArray(orderingS);
			List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(orders);
			ordering = new JSONArray(GenericModelHelper.findProperty("objectivesOrder", props).getValue());
		}

		// Only the first report's model is edited, so the parent must return at least one report.
		GJaxbGenericModel process = reports.getReport().get(0).getResult().getGenericModel();

		// The same manager is passed to every insertion so that all new nodes join this one
		// process model.
		GenericModelManager mm = new GenericModelManager(process);

		// Collected once before any insertion, so tasks created in the loop are never searched by
		// findTask.
		List<GJaxbNode> tasks = mm.getNodesByRoles("human_task");

		for (GJaxbNode orderObjective : orderingObjectives) {
			GJaxbNode taskSatisfiedObjective = findTask(tasks, orderObjective);

			String objectiveName = GenericModelHelper.findProperty("name", orderObjective.getProperty()).getValue();
			String taskName = GenericModelHelper.findProperty("name", taskSatisfiedObjective.getProperty()).getValue();
			// The new name "<task> for <objective>" must equal the name the previous pass
			// predicted for this task, because that pass built variable references from it.
			GenericModelHelper.findProperty("name", taskSatisfiedObjective.getProperty()).setValue(taskName + " for " + objectiveName);

			// Retrieve the organisation the task belongs to
			GJaxbNode organisation = findOrganisation(taskSatisfiedObjective, collaborationName, knowledgeSpaceName);

			// Set the property delivery time and froze horizon to the task
			GJaxbProperty deliveryTimeProp = GenericModelHelper.findProperty("delivery time", organisation.getProperty());
			GJaxbProperty frozenHorizonProp = GenericModelHelper.findProperty("frozen horizon", organisation.getProperty());

			// The sublist is a view from this objective to the end. Example: with three
			// objectives, the second gets a plan of two rows and the third a plan of one.
			int indexOfObj = orderingObjectives.indexOf(orderObjective);
			List<GJaxbNode> objs2 = orderingObjectives.subList(indexOfObj, orderingObjectives.size());
			List<List<GJaxbProperty>> planningData = createDataPlanning(objs2);

			// Both tables hold rows of name, value and metaModel properties; the helpers below
			// rewrite only the row whose name matches.
			GJaxbProperty inputData = GenericModelHelper.findProperty("Input Properties", taskSatisfiedObjective.getProperty(), true);
			GJaxbProperty outputData = GenericModelHelper.findProperty("Output Properties", taskSatisfiedObjective.getProperty(), true);

			// The same plan fills the input row "Current Demand Forecasts" and the output row
			// "Demand Forecasts To Validate"; delivery time and frozen horizon land in input rows
			// carrying those property names.
			addPlanningToPropertyTask(inputData, planningData, "Current Demand Forecasts");
			addPropertyToPropertyTask(inputData, deliveryTimeProp);
			addPropertyToPropertyTask(inputData, frozenHorizonProp);

			addPlanningToPropertyTask(outputData, planningData, "Demand Forecasts To Validate");

			// Three new tasks are built from the helper's assign, update and query functions under
			// the given support activity.
			GJaxbNode assignToUpdateTask = ProcessDeductionHelper.getInstance()
					.createTask(ProcessDeductionHelper.getInstance().getAssignFunction(), null, null, supportActivity);

			GJaxbNode updateTask = ProcessDeductionHelper.getInstance()
					.createTask(ProcessDeductionHelper.getInstance().getUpdateFunction(), null, null, supportActivity);

			GJaxbNode queryTask = ProcessDeductionHelper.getInstance()
					.createTask(ProcessDeductionHelper.getInstance().getQueryFunction(), null, null, supportActivity);

			// Giving them the satisfied task's parent keeps the whole chain in the same container
			// as the task it follows.
			assignToUpdateTask.setParentNode(taskSatisfiedObjective.getParentNode());
			updateTask.setParentNode(taskSatisfiedObjective.getParentNode());
			queryTask.setParentNode(taskSatisfiedObjective.getParentNode());

			GenericModelHelper.findProperty("name", assignToUpdateTask.getProperty()).setValue("Assign for update For " + objectiveName);
			GenericModelHelper.findProperty("name", updateTask.getProperty()).setValue("Update Expected Model For " + objectiveName);
			GenericModelHelper.findProperty("name", queryTask.getProperty()).setValue("Get New Expected Model For " + objectiveName);

			// Configuration of the Assign To Update task
			String inputAssignToUpdatePropValue = "[[{\"name\":\"name\",\"value\":\"XPATH Assignements\"},{\"name\":\"value\",\"value\":\"[]\"},{\"name\":\"metaModel\",\"value\":\"{\\\"objectModel\\\":{\\\"add\\\":true,\\\"editable\\\":true,\\\"property\\\":[{\\\"name\\\":\\\"name\\\",\\\"type\\\":\\\"text\\\"},{\\\"name\\\":\\\"value\\\",\\\"type\\\":\\\"text\\\"}],\\\"delete\\\":true,\\\"filtering\\\":false},\\\"name\\\":\\\"XPATH Assignements\\\",\\\"type\\\":\\\"table\\\"}\"}],[{\"name\":\"name\",\"value\":\"XSL Files\"},{\"name\":\"value\",\"value\":\"[]\"},{\"name\":\"metaModel\",\"value\":\"{\\\"objectModel\\\":{\\\"add\\\":true,\\\"editable\\\":true,\\\"property\\\":[{\\\"name\\\":\\\"name\\\",\\\"type\\\":\\\"text\\\"},{\\\"name\\\":\\\"value\\\",\\\"type\\\":\\\"file\\\"}],\\\"delete\\\":true,\\\"filtering\\\":false},\\\"name\\\":\\\"XSL Files\\\",\\\"type\\\":\\\"table\\\"}\"}],[{\"name\":\"name\",\"value\":\"Java Methods\"},{\"name\":\"value\",\"value\":\"[[{\\\"name\\\":\\\"package\\\",\\\"value\\\":\\\"fr.belmerix.gind.workflow.deduction\\\"},{\\\"name\\\":\\\"class\\\",\\\"value\\\":\\\"SatisfactionPlanningAssignToUpdate\\\"},{\\\"name\\\":\\\"method\\\",\\\"value\\\":\\\"assign\\\"},{\\\"name\\\":\\\"xpath_source\\\",\\\"value\\\":\\\"${source}\\\"},{\\\"name\\\":\\\"xpath_destination\\\",\\\"value\\\":\\\"${destination}\\\"},{\\\"name\\\":\\\"Edit\\\",\\\"value\\\":\\\"edit\\\"},{\\\"name\\\":\\\"Delete\\\",\\\"value\\\":\\\"delete\\\"},{\\\"name\\\":\\\"rowId\\\",\\\"value\\\":\\\"Java_Methods_41c256a7-973d-4203-70ba-572722fc9575_row_56561b91-da58-9ab4-d0be-680619a0ce40\\\"}]]\"},{\"name\":\"metaModel\",\"value\":\"{\\\"objectModel\\\":{\\\"add\\\":true,\\\"editable\\\":true,\\\"property\\\":[{\\\"name\\\":\\\"package\\\",\\\"type\\\":\\\"text\\\"},{\\\"name\\\":\\\"class\\\",\\\"type\\\":\\\"text\\\"},{\\\"name\\\":\\\"method\\\",\\\"type\\\":\\\"text\\\"},{\\\"name\\\":\\\"xpath_source\\\",\\\"type\\\":\\\"text\\\"},{\\\"name\\\":\\\"xpath_destination\\\",\\\"type\\\":\\\"text\\\"}],\\\"delete\\\":true,\\\"filtering\\\":false},\\\"name\\\":\\\"Java Methods\\\",\\\"type\\\":\\\"table\\\"}\"}]]";
			// The template is a three-row table whose Java Methods row calls assign on
			// SatisfactionPlanningAssignToUpdate. ${source} becomes the satisfied task's outputs
			// variable and ${destination} the update task's inputs variable. Each is written as
			// "$" plus the regex-friendly task name plus a suffix, so the assign step copies the
			// task's results into the update task.
			inputAssignToUpdatePropValue = inputAssignToUpdatePropValue.replace("${source}",
					"$" + RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(taskSatisfiedObjective)) + "__outputs");
			inputAssignToUpdatePropValue = inputAssignToUpdatePropValue.replace("${destination}",
					"$" + RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(updateTask)) + "__inputs");

			// Replaces the whole Input Properties value of the new assign task with the filled
			// template.
			GenericModelHelper.findProperty("Input Properties", assignToUpdateTask.getProperty(), true).setValue(inputAssignToUpdatePropValue);

			// Config the query
			String query = createQuery(orderingObjectives.subList(indexOfObj + 1, orderingObjectives.size()), collaborationName, knowledgeSpaceName);

			// The query only covers objectives after this one; for the last objective its id list
			// is empty. The template holds a single text row named query.
			String inputQueryPropValue = "[[{\"name\":\"name\",\"value\":\"query\"},{\"name\":\"value\",\"value\":\"${query}\"},{\"name\":\"metaModel\",\"value\":\"{\\\"name\\\":\\\"query\\\",\\\"type\\\":\\\"text\\\"}\"}]]";
			// quote yields a JSON string literal; stripping its surrounding quotes leaves the
			// escaped body, which fits inside the template's own quotes without breaking the JSON.
			// Example: the characters \' in the query are stored as \\'.
			String quotedQuery = JSONObject.quote(query);
			inputQueryPropValue = inputQueryPropValue.replace("${query}", quotedQuery.substring(1, quotedQuery.length() - 1));

			GenericModelHelper.findProperty("Input Properties", queryTask.getProperty(), true).setValue(inputQueryPropValue);

			// Each insertion is relative to the node inserted just before it, so these three calls
			// in this order produce task, assign, update, query.
			ProcessDeductionHelper.getInstance().insertNodeAfter(assignToUpdateTask, taskSatisfiedObjective, mm);
			ProcessDeductionHelper.getInstance().insertNodeAfter(updateTask, assignToUpdateTask, mm);
			ProcessDeductionHelper.getInstance().insertNodeAfter(queryTask, updateTask, mm);
			// Only when another objective follows is a hand-off task added; the last objective's
			// chain ends at its query task.
			if (indexOfObj + 1 < orderingObjectives.size()) {
				GJaxbNode nextObjective = orderingObjectives.get(indexOfObj + 1);
				GJaxbNode nextTask = findTask(tasks, nextObjective);
				String nextObjectiveName = GenericModelHelper.findProperty("name", nextObjective.getProperty()).getValue();
				String nextTaskName = GenericModelHelper.findProperty("name", nextTask.getProperty()).getValue();

				// The next task still has its old name here; appending the suffix predicts the
				// name it gets in its own pass, and the references below use that predicted name.
				nextTaskName += " for " + nextObjectiveName;

				GJaxbNode assignToNextTask = ProcessDeductionHelper.getInstance()
						.createTask(ProcessDeductionHelper.getInstance().getAssignFunction(), null, null, supportActivity);

				GenericModelHelper.findProperty("name", assignToNextTask.getProperty()).setValue("Assign for next task " + nextObjectiveName);
				assignToNextTask.setParentNode(taskSatisfiedObjective.getParentNode());

				// Same table shape as the update template, but its Java Methods value holds two
				// rows on SatisfactionPlanningAssignToNext: assign with ${source1} and
				// ${destination1}, and assignForOutput with ${source2} and ${destination2}.
				String inputAssignToNextPropValue = "[[{\"name\":\"name\",\"value\":\"XPATH Assignements\"},{\"name\":\"value\",\"value\":\"[]\"},{\"name\":\"metaModel\",\"value\":\"{\\\"objectModel\\\":{\\\"add\\\":true,\\\"editable\\\":true,\\\"property\\\":[{\\\"name\\\":\\\"name\\\",\\\"type\\\":\\\"text\\\"},{\\\"name\\\":\\\"value\\\",\\\"type\\\":\\\"text\\\"}],\\\"delete\\\":true,\\\"filtering\\\":false},\\\"name\\\":\\\"XPATH Assignements\\\",\\\"type\\\":\\\"table\\\"}\"}],[{\"name\":\"name\",\"value\":\"XSL Files\"},{\"name\":\"value\",\"value\":\"[]\"},{\"name\":\"metaModel\",\"value\":\"{\\\"objectModel\\\":{\\\"add\\\":true,\\\"editable\\\":true,\\\"property\\\":[{\\\"name\\\":\\\"name\\\",\\\"type\\\":\\\"text\\\"},{\\\"name\\\":\\\"value\\\",\\\"type\\\":\\\"file\\\"}],\\\"delete\\\":true,\\\"filtering\\\":false},\\\"name\\\":\\\"XSL Files\\\",\\\"type\\\":\\\"table\\\"}\"}],[{\"name\":\"name\",\"value\":\"Java Methods\"},{\"name\":\"value\",\"value\":\"[[{\\\"name\\\":\\\"package\\\",\\\"value\\\":\\\"fr.belmerix.gind.workflow.deduction\\\"},{\\\"name\\\":\\\"class\\\",\\\"value\\\":\\\"SatisfactionPlanningAssignToNext\\\"},{\\\"name\\\":\\\"method\\\",\\\"value\\\":\\\"assign\\\"},{\\\"name\\\":\\\"xpath_source\\\",\\\"value\\\":\\\"${source1}\\\"},{\\\"name\\\":\\\"xpath_destination\\\",\\\"value\\\":\\\"${destination1}\\\"},{\\\"name\\\":\\\"Edit\\\",\\\"value\\\":\\\"edit\\\"},{\\\"name\\\":\\\"Delete\\\",\\\"value\\\":\\\"delete\\\"},{\\\"name\\\":\\\"rowId\\\",\\\"value\\\":\\\"Java_Methods_f6e2fc5e-d575-16a8-0a1b-74eba4ae9466_row_4f829ec9-f136-3caf-3634-81b0cdb611d8\\\"}],[{\\\"name\\\":\\\"package\\\",\\\"value\\\":\\\"fr.belmerix.gind.workflow.deduction\\\"},{\\\"name\\\":\\\"class\\\",\\\"value\\\":\\\"SatisfactionPlanningAssignToNext\\\"},{\\\"name\\\":\\\"method\\\",\\\"value\\\":\\\"assignForOutput\\\"},{\\\"name\\\":\\\"xpath_source\\\",\\\"value\\\":\\\"${source2}\\\"},{\\\"name\\\":\\\"xpath_destination\\\",\\\"value\\\":\\\"${destination2}\\\"},{\\\"name\\\":\\\"Edit\\\",\\\"value\\\":\\\"edit\\\"},{\\\"name\\\":\\\"Delete\\\",\\\"value\\\":\\\"delete\\\"},{\\\"name\\\":\\\"rowId\\\",\\\"value\\\":\\\"Java_Methods_f6e2fc5e-d575-16a8-0a1b-74eba4ae9466_row_f50b74b9-0b26-5482-b2cf-fb415d644d15\\\"}]]\"},{\"name\":\"metaModel\",\"value\":\"{\\\"objectModel\\\":{\\\"add\\\":true,\\\"editable\\\":true,\\\"property\\\":[{\\\"name\\\":\\\"package\\\",\\\"type\\\":\\\"text\\\"},{\\\"name\\\":\\\"class\\\",\\\"type\\\":\\\"text\\\"},{\\\"name\\\":\\\"method\\\",\\\"type\\\":\\\"text\\\"},{\\\"name\\\":\\\"xpath_source\\\",\\\"type\\\":\\\"text\\\"},{\\\"name\\\":\\\"xpath_destination\\\",\\\"type\\\":\\\"text\\\"}],\\\"delete\\\":true,\\\"filtering\\\":false},\\\"name\\\":\\\"Java Methods\\\",\\\"type\\\":\\\"table\\\"}\"}]]";

				// Row one copies the query task's outputs into the next task's inputs; row two
				// copies the next task's inputs into its outputs.
				inputAssignToNextPropValue = inputAssignToNextPropValue.replace("${source1}",
						"$" + RegExpHelper.toRegexFriendlyName(GenericModelHelper.getName(queryTask)) + "__outputs");
				inputAssignToNextPropValue = inputAssignToNextPropValue.replace("${destination1}",
						"$" + RegExpHelper.toRegexFriendlyName(nextTaskName) + "__inputs");

				inputAssignToNextPropValue = inputAssignToNextPropValue.replace("${source2}",
						"$" + RegExpHelper.toRegexFriendlyName(nextTaskName) + "__inputs");
				inputAssignToNextPropValue = inputAssignToNextPropValue.replace("${destination2}",
						"$" + RegExpHelper.toRegexFriendlyName(nextTaskName) + "__outputs");

				GenericModelHelper.findProperty("Input Properties", assignToNextTask.getProperty(), true).setValue(inputAssignToNextPropValue);

				// Placed after the query task, so this objective's chain ends with the hand-off to
				// the next one.
				ProcessDeductionHelper.getInstance().insertNodeAfter(assignToNextTask, queryTask, mm);
			}
		}

		// The first report now carries the renamed tasks and inserted chains.
		return reports;
	}

	/**
	 * Matches EXPECTED_FREEZE objectives by model node ids built as
	 * expected_freeze_<id>_c__<collaboration>_k__<space>. Example: ids X and Y with collaboration
	 * c and space k give "in [ 'expected_freeze_X_c__c_k__k', 'expected_freeze_Y_c__c_k__k']"
	 * before the return clause; an empty list gives "in [ ]".
	 */
	private String createQuery(List<GJaxbNode> orders, String collaborationName, String knowledgeSpaceName) {
		StringBuffer query = new StringBuffer("match (o:objective:EXPECTED_FREEZE) where o.modelNodeId in [ ");

		int objIndex = 0;
		for (GJaxbNode obj : orders) {
			// The whole id is escaped, so a quote in the collaboration or knowledge space name
			// stays inside the literal.
			query.append("'" + escapeCypherString("expected_freeze_" + obj.getId() + "_c__" + collaborationName + "_k__" + knowledgeSpaceName) + "', ");
		}

		String q = query.toString();
		// Drop the trailing separator of the last id
		if (!orders.isEmpty()) {
			q = q.substring(0, q.length() - ", ".length());
		}
		q = q + "]";
		// Results are sorted by the start date property.
		q += " return o order by o.property_start_date;";
		return q;
	}

	/**
	 * Reads the first row of the task's belongToOrganization table, takes its id and returns the
	 * organisation node, querying the core only on a cache miss. The cache key is the bare id,
	 * without collaboration or knowledge space, so a node stored under one pair is returned for
	 * any other with the same id.
	 */
	private GJaxbNode findOrganisation(GJaxbNode task, String collaborationName, String knowledgeSpaceName) throws Exception {
		GJaxbProperty belongToOrganisation = GenericModelHelper.findProperty("belongToOrganization", task.getProperty());
		JSONArray tableOrga = new JSONArray(belongToOrganisation.getValue());
		JSONArray rowOrga = tableOrga.getJSONArray(0);

		List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(rowOrga);
		String orgaId = GenericModelHelper.findProperty("id", props).getValue();

		GJaxbNode orga = CACHED_ORGANIZATIONS.get(orgaId);

		if (orga == null) {
			GJaxbGenericModel model = getCoreClient().singleQuery(
					"match (n:organization { modelNodeId: '" + escapeCypherString(orgaId + "_c__" + collaborationName + "_k__" + knowledgeSpaceName) + "' }) return n;",
					collaborationName, knowledgeSpaceName, "function");
			// The first match is used, so the query must find at least one organisation.
			orga = model.getNode().get(0);
			// Stored only after a lookup succeeds; a failing query leaves the cache untouched and
			// is tried again next call.
			CACHED_ORGANIZATIONS.put(orgaId, orga);
		}
		return orga;
	}

	/**
	 * Backslashes are doubled before quotes are escaped; reversed, the backslash added before each
	 * quote would itself be doubled. Example: it's becomes it\'s and a\b becomes a\\b. Null passes
	 * through, and concatenation then writes it as the text null.
	 */
	private static String escapeCypherString(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Rewrites the whole table text of inputData. Every row whose name equals prop's name gets
	 * prop's value; other rows are written back with the same name/value pairs. With no match, no
	 * value changes.
	 */
	private void addPropertyToPropertyTask(GJaxbProperty inputData, GJaxbProperty prop) {
		List<List<GJaxbProperty>> datas = new ArrayList<>();
		JSONArray dataTable = new JSONArray(inputData.getValue());

		for (int i = 0; i < dataTable.length(); i++) {
			JSONArray dataRow = dataTable.getJSONArray(i);
			List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(dataRow);
			// Every row must carry a name property; if several rows share the name, each one
			// receives the value.
			if (GenericModelHelper.findProperty("name", props).getValue().equals(prop.getName())) {
				GenericModelHelper.findProperty("value", props).setValue(prop.getValue());
			}
			datas.add(props);
		}

		JSONArray datasTable = new JSONArray();
		for (List<GJaxbProperty> ps : datas) {
			JSONArray datasRow = new JSONArray();
			for (GJaxbProperty p : ps) {
				// Map.of rejects null, so every property in the table needs a non-null name and
				// value or a NullPointerException is thrown.
				datasRow.put(Map.of("name", p.getName(), "value", p.getValue()));
			}
			datasTable.put(datasRow);
		}
		inputData.setValue(datasTable.toString());
	}

	/**
	 * Serialises the plan as a table of name/value rows, stores that table's JSON text as the
	 * value of the row named varName, and rebuilds the other rows as addPropertyToPropertyTask
	 * does.
	 */
	private void addPlanningToPropertyTask(GJaxbProperty inputData, List<List<GJaxbProperty>> planningData, String varName) throws Exception {

		JSONArray tablePlanning = new JSONArray();
		for (List<GJaxbProperty> ps : planningData) {
			JSONArray rowPLanning = new JSONArray();
			for (GJaxbProperty p : ps) {
				rowPLanning.put(Map.of("name", p.getName(), "value", p.getValue()));
			}
			tablePlanning.put(rowPLanning);
		}

		List<List<GJaxbProperty>> datas = new ArrayList<>();
		JSONArray dataTable = new JSONArray(inputData.getValue());

		for (int i = 0; i < dataTable.length(); i++) {
			JSONArray dataRow = dataTable.getJSONArray(i);
			List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(dataRow);
			if (GenericModelHelper.findProperty("name", props).getValue().equals(varName)) {
				// The plan is stored as a string, so the row value is JSON nested inside a JSON
				// string.
				GenericModelHelper.findProperty("value", props).setValue(tablePlanning.toString());
			}
			datas.add(props);
		}

		JSONArray datasTable = new JSONArray();
		for (List<GJaxbProperty> ps : datas) {
			JSONArray datasRow = new JSONArray();
			for (GJaxbProperty p : ps) {
				datasRow.put(Map.of("name", p.getName(), "value", p.getValue()));
			}
			datasTable.put(datasRow);
		}
		inputData.setValue(datasTable.toString());
	}

	/**
	 * Turns each objective into one plan row: its properties minus similar concepts and
	 * description, compared case-insensitively, plus node__id, node__type and node__roles.
	 * Example: roles r1 and r2 give node__roles [[{name:role,value:r1}],[{name:role,value:r2}]].
	 */
	private List<List<GJaxbProperty>> createDataPlanning(List<GJaxbNode> objectivesToPlanning) {
		List<List<GJaxbProperty>> planningData = new ArrayList<>();

		for (GJaxbNode obj : objectivesToPlanning) {
			// collect builds a new list, so the properties appended below do not alter the node's
			// own property list.
			List<GJaxbProperty> validProps = obj.getProperty().stream().filter(prop -> !prop.getName().toLowerCase().equals("similar concepts")
					&& !prop.getName().toLowerCase().equals("description")).collect(Collectors.toList());

			GJaxbProperty nodeId = new GJaxbProperty();
			nodeId.setName("node__id");
			nodeId.setValue(obj.getId());
			validProps.add(nodeId);

			GJaxbProperty nodeType = new GJaxbProperty();
			nodeType.setName("node__type");
			nodeType.setValue(obj.getType().toString());
			validProps.add(nodeType);

			GJaxbProperty nodeRoles = new GJaxbProperty();
			nodeRoles.setName("node__roles");
			JSONArray tableRoles = new JSONArray();
			for (String role : obj.getRole()) {
				JSONArray rowRole = new JSONArray();
				rowRole.put(Map.of("name", "role", "value", role));
				tableRoles.put(rowRole);
			}
			nodeRoles.setValue(tableRoles.toString());
			validProps.add(nodeRoles);

			planningData.add(validProps);
		}

		return planningData;
	}

	/**
	 * Returns the first task in list order whose associatedObjectives table has a row with an id
	 * equal to the objective's id, or null when no task does. Every task searched must carry an
	 * associatedObjectives property.
	 */
	private GJaxbNode findTask(List<GJaxbNode> tasks, GJaxbNode orderObjective) {
		GJaxbNode taskFound = null;
		for (GJaxbNode task : tasks) {
			JSONArray tableObj = new JSONArray(GenericModelHelper.findProperty("associatedObjectives", task.getProperty()).getValue());
			for (int i = 0; i < tableObj.length(); i++) {

				JSONArray rowObj = tableObj.getJSONArray(i);
				List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(rowObj);
				String id = GenericModelHelper.findProperty("id", props).getValue();
				if (id.equals(orderObjective.getId())) {
					taskFound = task;
					return taskFound;
				}
			}
		}
		return taskFound;
	}

	@Override
	public String getDescription() {
		return "This strategy has been implemented for Acme Beauty usecases but it could be used for any usecases. "
				+ "This strategy inherit of Satisfaction Strategy used in crisis domain. "
				+ "It allows us to generate a decisional planning process for supply chain domain";
	}

	public String getFavoriteDomains() {
		return "supply chain";
	}

	/**
	 * The script refers to this and to deductionStrategy, both of which must be in scope wherever
	 * the string is evaluated.
	 */
	@Override
	public String getJavascriptFunction() {
		String function = "this.createSatisfactionPlanningStrategyDialog({ data: { processGeneratorData: deductionStrategy }})";
		return function;
	}
}
