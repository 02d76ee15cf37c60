/*
 * Produces a single variant of a generic model in which each range-based uncertain impedance is
 * fixed to its lowest bound. doGenerateModels works on the object returned by model.clone(), walks
 * each node property whose value is a JSON array, and inspects only that array's first object.
 * When the object is marked UNCERTAINLY with method RANGES, it becomes PRECISE with a value equal
 * to the smallest "min" among its ranges. That value is parsed as a double or an integer depending
 * on the impedance's declared type. The property is then rewritten as a one-element array holding
 * that object, so any later elements are dropped.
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

public class MinImpedanceRangeStrategyPlugin extends AbstractImpedanceRangeStrategyPlugin {

    public MinImpedanceRangeStrategyPlugin() throws Exception {
        super();
    }

    public String getName() {
        return "min";
    }

    public List<GJaxbGenericModel> doGenerateModels(GJaxbGenericModel model) {
        List<GJaxbGenericModel> newModels = new ArrayList<GJaxbGenericModel>();
        GJaxbGenericModel newModel = (GJaxbGenericModel) model.clone();
        // The returned list holds exactly one model, the edited clone.
        newModels.add(newModel);

        for (GJaxbNode node : newModel.getNode()) {
            for (GJaxbProperty prop : node.getProperty()) {
                if (prop.getValue().startsWith("[")) {
                    // Stored values may carry quotes encoded as &#34;, which must be turned back
                    // into real quotes before the text parses as JSON.
                    JSONArray array = new JSONArray(prop.getValue().replaceAll("&#34;", "\""));
                    if (array.length() > 0) {
                        if (array.get(0) instanceof JSONObject) {
                            JSONObject obj = array.getJSONObject(0);
                            // Only uncertain impedances described by ranges are switched to a precise value
                            if (obj.has("uncertainlyMode") && obj.getString("uncertainlyMode").equals("UNCERTAINLY")
                                    && obj.getString("uncertainlyMethod").equals("RANGES")) {
                                obj.put("uncertainlyMode", "PRECISE");
                                JSONArray ranges = new JSONArray(obj.get("ranges").toString());
                                // With no ranges the property is left unchanged, since the PRECISE
                                // flag was only set on the parsed copy and never written back.
                                if (ranges.length() > 0) {

                                    AbstractImpedancePlugin impPlug = (AbstractImpedancePlugin) getImpedanceManager().getMetaImpedances()
                                            .get(prop.getName());
                                    // The impedance registered under the property name decides the
                                    // number type; anything not DOUBLE is parsed with
                                    // Integer.parseInt.
                                    if (impPlug.getMetaImpedanceModel().getType() == GJaxbImpedanceType.DOUBLE) {

                                        // Seeded with the first range's min; for mins 3, 1 and 5
                                        // the loop ends with 1, stored as "1.0" here and as "1" in
                                        // the integer branch.
                                        Double min = Double.parseDouble(ranges.getJSONObject(0).get("min").toString());

                                        for (int i = 0; i < ranges.length(); i++) {
                                            Double newMin = Double.parseDouble(ranges.getJSONObject(i).get("min").toString());
                                            if (newMin < min) {
                                                min = newMin;
                                            }
                                        }
                                        obj.put("value", min.toString());

                                    } else {
                                        Integer min = Integer.parseInt(ranges.getJSONObject(0).get("min").toString());

                                        for (int i = 0; i < ranges.length(); i++) {
                                            Integer newMin = Integer.parseInt(ranges.getJSONObject(i).get("min").toString());
                                            if (newMin < min) {
                                                min = newMin;
                                            }
                                        }
                                        obj.put("value", min.toString());
                                    }

                                    JSONArray newValue = new JSONArray();
                                    newValue.put(obj);
                                    // Serialising the new array writes plain quotes, not the &#34;
                                    // form read earlier.
                                    prop.setValue(newValue.toString());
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
