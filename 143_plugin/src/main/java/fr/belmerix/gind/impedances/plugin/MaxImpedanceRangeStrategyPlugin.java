/*
 * Produces one cloned model in which each node property whose JSON-array value starts with an
 * object marked uncertain with the ranges method becomes a precise value equal to the largest
 * range "max". The impedance registered under the property's name decides whether maxima are
 * compared as doubles or integers.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.impedances.GJaxbImpedanceType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaxImpedanceRangeStrategyPlugin extends AbstractImpedanceRangeStrategyPlugin {

	public MaxImpedanceRangeStrategyPlugin() throws Exception {
		super();
	}

	@Override
	public String getName() {
		return "max";
	}

	@Override
	public List<GJaxbGenericModel> doGenerateModels(GJaxbGenericModel model) {
		List<GJaxbGenericModel> newModels = new ArrayList<GJaxbGenericModel>();

		GJaxbGenericModel newModel = (GJaxbGenericModel) model.clone();
		newModels.add(newModel);
		for (GJaxbNode node : newModel.getNode()) {
			for (GJaxbProperty prop : node.getProperty()) {
				// Only values starting with "[" are parsed as JSON; other property values are left
				// untouched.
				if (prop.getValue().startsWith("[")) {
					JSONArray array = new JSONArray(prop.getValue());
					if (array.length() > 0 && array.get(0) instanceof JSONObject) {

						JSONObject obj = array.getJSONObject(0);
						if (obj.has("uncertainlyMode") && obj.getString("uncertainlyMode").equals("UNCERTAINLY")) {
							if (obj.getString("uncertainlyMethod").equals("RANGES")) {
								// The mode is switched here, but with an empty ranges array the
								// property string is never rewritten, so the change is lost.
								obj.put("uncertainlyMode", "PRECISE");
								JSONArray ranges = new JSONArray(obj.get("ranges").toString());
								if (ranges.length() > 0) {
									AbstractImpedancePlugin impPlug = (AbstractImpedancePlugin) getImpedanceManager()
											.getMetaImpedances().get(prop.getName());

									if (impPlug.getMetaImpedanceModel().getType() == GJaxbImpedanceType.DOUBLE) {
										// Example: ranges with max 3, 7 and 5 give value "7"; the
										// loop rereads index 0, which cannot change the result.
										Double max = Double.parseDouble(ranges.getJSONObject(0).get("max").toString());
										for (int i = 0; i < ranges.length(); i++) {
											Double newMax = Double
													.parseDouble(ranges.getJSONObject(i).get("max").toString());
											if (newMax > max) {
												max = newMax;
											}
										}
										obj.put("value", max.toString());
									} else {
										// Any type other than DOUBLE is parsed as an integer, so a
										// decimal max such as "2.5" throws NumberFormatException.
										Integer max = Integer.parseInt(ranges.getJSONObject(0).get("max").toString());
										for (int i = 0; i < ranges.length(); i++) {
											Integer newMax = Integer
													.parseInt(ranges.getJSONObject(i).get("max").toString());
											if (newMax > max) {
												max = newMax;
											}
										}
										obj.put("value", max.toString());
									}
									// The rewritten value holds only the first object; any later
									// elements of the original array are dropped.
									JSONArray newValue = new JSONArray();
									newValue.put(obj);
									prop.setValue(newValue.toString());
								}

							}
						}
					}
				}
			}
		}
		// The list always holds exactly one model.
		return newModels;
	}
}
