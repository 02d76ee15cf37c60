/*
 * Serves a POST endpoint that turns a JSON list of scenarios into an Excel workbook and returns it
 * as raw bytes. exportAsExcel derives a sheet title from the knowledge-space name and parses the
 * values string. createSheetTables adds a single sheet, and createScenarioTable fills an
 * eight-column table starting at row 2, column 2. The static block registers two ObjectFactory
 * classes with the shared JSON/JAXB context once, at class load.
 */
package fr.belmerix.gind.modeler.prorisk.task.resources;

import fr.belmerix.gind.commons.utils.excel.ExcelProjectManager;
import fr.belmerix.gind.commons.utils.excel.ExcelSheet;
import fr.belmerix.gind.commons.utils.excel.ExcelTable;
import fr.belmerix.gind.commons.utils.excel.helpers.TableInfo;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.users.DWUser;

import io.dropwizard.auth.Auth;

import java.util.Arrays;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.json.JSONArray;
import org.json.JSONObject;

@Path("/{genericApplication}/excel")
@Produces(MediaType.APPLICATION_JSON)
public class ExcelResource {

	static {
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class,
					fr.belmerix.gind.modeler.metamodel.ObjectFactory.class });
		} catch (SOAException e) {
			// A failure here escapes the static initializer, so the class cannot load and no
			// endpoint becomes available.
			throw new RuntimeException(e);
		}
	}

	public ExcelResource(Configuration conf) throws Exception {
	}

	@POST
	@Path("/exportAsExcel")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces("application/octet-stream")
	public Response exportAsExcel(@Auth DWUser user, Map<String, Object> jsonObject) throws Exception {
		Response res = null;
		try {
			// The values must arrive as a string that holds a JSON array, not as a nested array;
			// any other type fails the cast and ends in the catch below.
			String valuesS = (String) jsonObject.get("values");
			String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
			// Example: "My KnowledgeSpace (v2)" becomes "My  (v2)", then "My__(v2)", and finally
			// "My___v2_". A missing name throws here.
			String title = knowledgeSpaceName.replace("KnowledgeSpace", "").trim().replace(" ", "_").replace("(", "_").replace(")", "_");
			JSONArray values = new JSONArray(valuesS);

			ExcelProjectManager excel = new ExcelProjectManager();
			createSheetTables(excel, title, values);
			
			// The whole workbook is serialized in memory before the response is built.
			res = Response.ok(excel.writeInByteArray().toByteArray(), "application/octet-stream").build();

		} catch (Exception e) {
			// Every failure, including malformed JSON or a missing key, is reported as a 500 that
			// carries the current method.
			throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
		}

		return res;
	}

	private void createSheetTables(ExcelProjectManager excel, String sheetName, JSONArray values) throws Exception {
		ExcelSheet sheet = excel.addSheet(sheetName);

		// The table is anchored at row 2, column 2.
		int currentRow = 2;
		int currentCol = 2;
		int maxWidth = 0;

		TableInfo table;
		table = createScenarioTable(sheet, currentRow, currentCol, values);
	}

	private TableInfo createScenarioTable(ExcelSheet sheet, int currentRow, int currentCol, JSONArray valuesJ) throws Exception {
		int cpt = 0;
		// There is one row per array element and eight columns, matching the header list at the
		// end. cpt always equals i.
		Object[][] values = new Object[valuesJ.length()][8];
		for (int i = 0; i < valuesJ.length(); i++) {
			JSONObject obj = valuesJ.getJSONObject(i);
			values[cpt][0] = i + 1;
			// isNull is true for both absent and JSON-null keys, so such cells stay null.
			if (!obj.isNull("name")) {
				values[cpt][1] = obj.getString("name");
			}
			if (!obj.isNull("duration")) {
				// getDouble also accepts numeric strings; text that is not a number throws, which
				// leads to the 500 path.
				values[cpt][2] = obj.getDouble("duration");
			}
			if (!obj.isNull("cost")) {
				values[cpt][3] = obj.getDouble("cost");
			}
			if (!obj.isNull("probability")) {
				values[cpt][4] = obj.getDouble("probability");
			}
			if (!obj.isNull("diffWithMin")) {
				values[cpt][5] = obj.getDouble("diffWithMin");
			}
			if (!obj.isNull("startDate")) {
				// Dates are copied as plain strings without parsing.
				values[cpt][6] = obj.getString("startDate");
			}
			if (!obj.isNull("endDate")) {
				values[cpt][7] = obj.getString("endDate");
			}
			cpt++;
		}
		ExcelTable table = sheet.addTable("List of scenarios:");
		// The header order must match column indices 0 to 7 filled above.
		return table.setValue(currentRow, currentCol, Arrays.asList("Id", "Name", "Duration", "Cost", "Probability", "DiffWithMin", "Start Date", "End Date"), null, values, "scenarios");
	}

}
