/*
 * Produces one model in which uncertain range-based property values are replaced by concrete
 * random values, leaving other values as they are. The input is cloned, and every edit below is
 * made on the clone's properties. A property is changed only when its value is a JSON array whose
 * first object has uncertainlyMode UNCERTAINLY, uncertainlyMethod RANGES and a non-empty ranges
 * list. For such a property, the meta-impedance registered under the property's name decides
 * whether a double or an integer is drawn from a randomly chosen range.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.impedances.GJaxbImpedanceType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONArray;
import org.json.JSONObject;

public class RandomImpedanceRangeStrategyPlugin extends AbstractImpedanceRangeStrategyPlugin {
	public RandomImpedanceRangeStrategyPlugin() throws Exception {
	}

	@Override
	public String getName() {
		return "random";
	}

	@Override
	public List<GJaxbGenericModel> doGenerateModels(GJaxbGenericModel model) {
		List<GJaxbGenericModel> newModels = new ArrayList<>();

		// The returned list always holds exactly this one clone.
		GJaxbGenericModel newModel = (GJaxbGenericModel) model.clone();
		newModels.add(newModel);

		for (GJaxbNode node : newModel.getNode()) {
			for (GJaxbProperty prop : node.getProperty()) {
				// Only the first array element is examined, so any later elements are dropped when
				// the value is rewritten.
				if (prop.getValue().startsWith("[")) {
					JSONArray array = new JSONArray(prop.getValue());
					if (array.length() > 0) {
						if (array.get(0) instanceof JSONObject) {
							JSONObject obj = array.getJSONObject(0);
							if (obj.has("uncertainlyMode") && obj.getString("uncertainlyMode").equals("UNCERTAINLY")) {
								if (obj.getString("uncertainlyMethod").equals("RANGES")) {
									// This change lives only in the parsed obj; if ranges turns
									// out empty, the property string is never rewritten and keeps
									// its original mode.
									obj.put("uncertainlyMode", "PRECISE");

									JSONArray ranges = new JSONArray(obj.get("ranges").toString());

									if (ranges.length() > 0) {
										// pick one range at random, then draw a value within its bounds (max inclusive)
										int randomIndex = ThreadLocalRandom.current().nextInt(0, ranges.length());
										AbstractImpedancePlugin impPlug = (AbstractImpedancePlugin) getImpedanceManager().getMetaImpedances().get(prop.getName());

										if (impPlug.getMetaImpedanceModel().getType() == GJaxbImpedanceType.DOUBLE) {
											// nextDouble's upper bound is exclusive; adding 0.01
											// lets max itself be drawn before rounding to two
											// decimals. The rounded value is capped at max.
											double max = Double.parseDouble(ranges.getJSONObject(randomIndex).get("max").toString());
											// With min 1.5 and max 2.0, the draw lies in [1.5,
											// 2.01), and any rounded result above 2.0 becomes 2.0.
											Double randomNum = Math.min(DoubleHelper.formatWith2Decimal(ThreadLocalRandom.current().nextDouble(
													Double.parseDouble(ranges.getJSONObject(randomIndex).get("min").toString()),
													max + 0.01)), max);
											obj.put("value", String.valueOf(randomNum.toString()));
										} else {
											// Adding 1 makes max inclusive, so min 3 and max 5
											// yield 3, 4 or 5.
											int randomNum = ThreadLocalRandom.current().nextInt(Integer.parseInt(ranges.getJSONObject(randomIndex).get("min").toString()),
													Integer.parseInt(ranges.getJSONObject(randomIndex).get("max").toString()) + 1);
											obj.put("value", String.valueOf(randomNum));
										}

										JSONArray newValue = new JSONArray();
										newValue.put(obj);
										// The property now holds a one-element array whose object
										// carries the chosen value as a string.
										prop.setValue(newValue.toString());
									}
								}
							}
						}
					}
				}
			}
		}

		return newModels;
	}
}
