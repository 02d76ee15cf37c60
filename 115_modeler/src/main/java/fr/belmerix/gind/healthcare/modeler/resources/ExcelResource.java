/*
 * Turns a healthcare process model posted as JSON into an Excel workbook returned as bytes.
 * exportAsExcel parses the model, then builds three sheets in a fixed order: reception nodes,
 * consultation nodes sorted by name with their patient probabilities, and exit nodes. Each of
 * these nodes becomes one table laid out by createTable. createTable walks the node's inner flow
 * from its start events with runProcess and collects one column of operations per step, plus a
 * material-resource label per column. Tables are stacked down the sheet, each starting a fixed gap
 * below the previous table's height.
 */
package fr.belmerix.gind.healthcare.modeler.resources;

import fr.belmerix.gind.commons.utils.excel.ExcelProjectManager;
import fr.belmerix.gind.commons.utils.excel.ExcelSheet;
import fr.belmerix.gind.commons.utils.excel.ExcelTable;
import fr.belmerix.gind.commons.utils.excel.helpers.TableInfo;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.json.JSONPrettyPrinter;
import fr.belmerix.gind.healthcare.modeler.util.Operation;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.namespace.QName;

@Path("/{genericApplication}/excel")
@Produces(MediaType.APPLICATION_JSON)
public class ExcelResource {

	static {
		// The JSON context is a shared singleton, so the model and metamodel factories must be
		// registered before any unmarshalling; a static initializer can only throw unchecked
		// exceptions, so a failure here aborts class loading.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class, fr.belmerix.gind.modeler.metamodel.ObjectFactory.class);
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The configuration is accepted to match how the service registers the resource but is not
	 * kept.
	 */
	public ExcelResource(Configuration conf) throws Exception {
	}

	@POST
	@Path("/exportAsExcel")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	public Response exportAsExcel(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		Response res = null;
		String modelS = (String) jsonObject.get("model");
		// The model arrives as a JSON string inside the body, so it is embedded under a
		// genericModel root key to form a document the JAXB JSON context can map to
		// GJaxbGenericModel.
		GJaxbGenericModel model = JSONJAXBContext.getInstance().unmarshall("{ \"genericModel\" : " + JSONPrettyPrinter.createPrettyJSON(modelS) + "}", GJaxbGenericModel.class);

		ExcelProjectManager excel = new ExcelProjectManager();

		// Sheet order in the workbook follows the order of these calls.
		createSheetWelcome(excel, "accueil", model);
		createSheetConsultations(excel, "consultations", model);
		createSheetExit(excel, "sortie", model);

		// The whole workbook is serialised in memory and sent as a binary download.
		res = Response.ok(excel.writeInByteArray().toByteArray(), MediaType.APPLICATION_OCTET_STREAM).build();

		return res;
	}

	public void createSheetWelcome(ExcelProjectManager excel, String sheetName, GJaxbGenericModel model) throws Exception {
		ExcelSheet sheet = excel.addSheet(sheetName);
		// Starting at row and column 2 leaves a margin above and to the left of the first table.
		int currentRow = 2;
		int currentCol = 2;
		GenericModelManager manager = new GenericModelManager(model);
		List<GJaxbNode> welcomes = manager.getNodesByType(new QName("http://fr.belmerix.gind/dynamism/healthcare", "reception"));
		for (GJaxbNode welcome : welcomes) {
			TableInfo tableInfo = createTable(sheet, currentRow, currentCol, welcome, manager);
			// The next table starts four rows below the end of this one; a table at row 2 with
			// total height 10 puts the next one at row 16.
			currentRow = currentRow + tableInfo.getTotalHeight() + 4;
		}
	}

	/**
	 * Same layout as the reception sheet, applied to exit nodes.
	 */
	public void createSheetExit(ExcelProjectManager excel, String sheetName, GJaxbGenericModel model) throws Exception {
		ExcelSheet sheet = excel.addSheet(sheetName);
		int currentRow = 2;
		int currentCol = 2;
		GenericModelManager manager = new GenericModelManager(model);
		List<GJaxbNode> exits = manager.getNodesByType(new QName("http://fr.belmerix.gind/dynamism/healthcare", "exit"));
		for (GJaxbNode exit : exits) {
			TableInfo tableInfo = createTable(sheet, currentRow, currentCol, exit, manager);
			currentRow = currentRow + tableInfo.getTotalHeight() + 4;
		}
	}

	public void createSheetConsultations(ExcelProjectManager excel, String sheetName, GJaxbGenericModel model) throws Exception {
		ExcelSheet sheet = excel.addSheet(sheetName);
		int currentRow = 2;
		int currentCol = 2;
		GenericModelManager manager = new GenericModelManager(model);
		List<GJaxbNode> consultations = manager.getNodesByType(new QName("http://fr.belmerix.gind/dynamism/healthcare", "consultation"));
		// Sorting by display name makes the cumulative percentages below follow alphabetical
		// order.
		Collections.sort(consultations, new Comparator<GJaxbNode>() {
			@Override
			public int compare(GJaxbNode n1, GJaxbNode n2) {
				return GenericModelHelper.getName(n1).compareTo(GenericModelHelper.getName(n2));
			}
		});
		// Running total of the probabilities written so far on this sheet.
		Double cumulatedProbability = 0D;
		for (GJaxbNode consultation : consultations) {
			TableInfo tableInfo = createTable(sheet, currentRow, currentCol, consultation, manager);
			currentRow = currentRow + tableInfo.getTotalHeight() + 2;
			// Each consultation must have at least one incoming edge carrying a numeric
			// probability property. Only the first incoming edge is read, and Double.valueOf
			// rejects non-numeric text with a NumberFormatException.
			String proba = (GenericModelHelper.findProperty("probability", manager.findInputEdgesOfNode(consultation).get(0).getProperty()).getValue());
			Double probability = Double.valueOf(proba);
			cumulatedProbability += probability;
			// Labels go one column left of their values. With probabilities 0.3 then 0.5, the
			// cumulative cells show 0.3 and then 0.8.
			sheet.addCell("% de patients suivant ce parcours:", currentRow, currentCol - 1);
			sheet.addCell(probability, currentRow, currentCol);
			sheet.addCell("% cumulé de patients suivant ce parcours:", currentRow + 1, currentCol - 1);
			sheet.addCell(cumulatedProbability, currentRow + 1, currentCol);
			// Leaves room below the two probability rows before the next consultation table.
			currentRow = currentRow + 8;
		}
	}

	private TableInfo createTable(ExcelSheet sheet, int currentRow, int currentCol, GJaxbNode parentNode, GenericModelManager manager) throws Exception {
		List<List<Operation>> list = new ArrayList<List<Operation>>();
		// Start events nested under the parent node are the roots of the walk; with none, the
		// table has no columns.
		List<GJaxbNode> currentNodes = manager.getNodesByType(new QName("http://fr.belmerix.gind/dynamism/healthcare", "start event"), parentNode);
		List<String> headers = new ArrayList<String>();
		runProcess(currentNodes, list, headers, manager, 1);
		// The tallest column decides the row count: steps with 1, 3 and 2 operations give 3, so
		// values is 9 rows by 3 columns.
		int maxSizeOp = findMaxSizeOfOperation(list);
		// one column per process step, three rows (name, duration, human resources) per operation
		Object[][] values = new Object[maxSizeOp * 3][list.size()];
		// Pre-filling with empty strings leaves blank cells under steps that have fewer operations
		// than the tallest.
		for (int i = 0; i < values.length; i++) {
			for (int j = 0; j < values[i].length; j++) {
				values[i][j] = "";
			}
		}
		int i = 0;
		int j = 0;
		// i walks down a column three cells per operation and resets for the next step. The column
		// index j advances even when a step has no operations.
		for (List<Operation> ops : list) {
			if (ops != null) {
				for (Operation op : ops) {
					// Double quotes in the title are swapped for single quotes before the cell is
					// written.
					values[i][j] = op.getTitle().replaceAll("\"", "'");
					i++;
					values[i][j] = op.getDuration();
					i++;
					values[i][j] = op.getHumanResource();
					i++;
				}
			}
			i = 0;
			j++;
		}
		ExcelTable table = sheet.addTable(GenericModelHelper.getName(parentNode));
		// headers holds one material-resource label per column and createHeaders one label per
		// row, so both match the dimensions of values. The returned TableInfo gives callers the
		// height used to place the next table.
		return table.setValue(currentRow, currentCol, headers, createHeaders(maxSizeOp), values, null);
	}

	/**
	 * Produces three row labels per operation slot; maxSizeOp 2 gives six labels, from Operation
	 * 1: Name to Operation 2: Human Resources.
	 */
	private List<String> createHeaders(int maxSizeOp) {
		List<String> headers = new ArrayList<String>();
		for (int i = 0; i < maxSizeOp; i++) {
			headers.add("Operation " + (i + 1) + ": Name");
			headers.add("Operation " + (i + 1) + ": Duration");
			headers.add("Operation " + (i + 1) + ": Human Resources");
		}
		return headers;
	}

	/**
	 * Returns 0 for an empty collection, which yields a table with no rows.
	 */
	private int findMaxSizeOfOperation(Collection<List<Operation>> lists) {
		int res = 0;
		for (List<Operation> list : lists) {
			if (list.size() > res) {
				res = list.size();
			}
		}
		return res;
	}

	private void runProcess(List<GJaxbNode> currentNodes, List<List<Operation>> list, List<String> headers, GenericModelManager manager, int currentIndexOperation) {
		// Starts the walk with an empty identity-based path set, so nodes are compared by
		// reference rather than by equals.
		runProcess(currentNodes, list, headers, manager, currentIndexOperation, Collections.newSetFromMap(new IdentityHashMap<GJaxbNode, Boolean>()));
	}

	/**
	 * Depth-first walk that appends, for every non-event node reached, its operations to list and
	 * one label to headers at the same position, keeping both aligned as table columns.
	 */
	private void runProcess(List<GJaxbNode> currentNodes, List<List<Operation>> list, List<String> headers, GenericModelManager manager, int currentIndexOperation, Set<GJaxbNode> path) {
		if (currentNodes != null) {
			for (GJaxbNode node : currentNodes) {
				List<Operation> ops = new ArrayList<Operation>();
				// Skipping nodes already on the current path stops loops in the flow graph from
				// recursing forever.
				if (path.contains(node)) {
					continue;
				}
				// Start and end events add no column, but the walk still continues through their
				// outgoing edges.
				if (!node.getType().equals(new QName("http://fr.belmerix.gind/dynamism/healthcare", "start event")) && !node.getType().equals(new QName("http://fr.belmerix.gind/dynamism/healthcare", "end event"))) {
					Operation op = null;
					if (node.getType().equals(new QName("http://fr.belmerix.gind/dynamism/healthcare", "waiting room"))) {
						// A waiting room yields one operation with blank title, duration and
						// resources, so it shows as an empty slot.
						op = new Operation("Operation " + currentIndexOperation, "", "", "");
						ops.add(op);
					} else if (node.getType().equals(new QName("http://fr.belmerix.gind/dynamism/healthcare", "simple care"))) {
						op = new Operation("Operation " + currentIndexOperation, GenericModelHelper.findProperty("name", node.getProperty()).getValue(), GenericModelHelper.findProperty("minutes", node.getProperty()).getValue(), GenericModelHelper.findProperty("human resources", node.getProperty()).getValue());
						ops.add(op);
					} else if (node.getType().equals(new QName("http://fr.belmerix.gind/dynamism/healthcare", "complex care"))) {
						// A complex care expands to one operation per simple care nested inside
						// it, making its column taller.
						List<GJaxbNode> simpleCares = manager.getNodesByType(new QName("http://fr.belmerix.gind/dynamism/healthcare", "simple care"), node);
						for (GJaxbNode sc : simpleCares) {
							op = new Operation("Operation " + currentIndexOperation, GenericModelHelper.findProperty("name", sc.getProperty()).getValue(), GenericModelHelper.findProperty("minutes", sc.getProperty()).getValue(), GenericModelHelper.findProperty("human resources", sc.getProperty()).getValue());
							ops.add(op);
						}
					}
					if (GenericModelHelper.findProperty("material resource", node.getProperty()) != null) {
						headers.add(GenericModelHelper.findProperty("material resource", node.getProperty()).getValue());

					} else {
						// A missing material resource is labelled with the literal text null.
						headers.add("null");
					}
					// Node types other than the three handled still add an empty column here.
					list.add(ops);
				}
				List<GJaxbNode> newNodes = new ArrayList<GJaxbNode>();
				for (GJaxbEdge edge : manager.findOutputEdgesOfNode(node)) {
					newNodes.add(edge.getTarget());
				}
				// The node stays on the path only while its successors are explored. Removing it
				// afterwards lets another branch reach it again, so a node shared by two branches
				// produces two columns.
				path.add(node);
				// The index grows by one for each edge followed and is stored in each operation's
				// name.
				runProcess(newNodes, list, headers, manager, currentIndexOperation + 1, path);
				path.remove(node);
			}
		}
	}

}
