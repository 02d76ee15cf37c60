/*
 * Builds one copy of a generic model in which every node property holding a JSON array, whose
 * first entry is flagged with mode UNCERTAINLY and method RANGES, is collapsed to a precise value.
 * That value is the smallest "min" among the property's ranges. All edits go to the cloned model.
 * The impedance manager's meta impedance for the property name decides whether the mins are
 * compared as doubles or integers.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.impedances.GJaxbImpedanceType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MinImpedanceRangeStrategyPlugin extends AbstractImpedanceRangeStrategyPlugin {

    public MinImpedanceRangeStrategyPlugin() throws Exception {
        super();
    }

    @Override
    public String getName() {
        return "min";
    }

    public List<GJaxbGenericModel> doGenerateModels(GJaxbGenericModel model) {
        List<GJaxbGenericModel> newModels = new ArrayList<>();
        // Edits are applied to this clone, and the returned list holds exactly this one model.
        GJaxbGenericModel newModel = (GJaxbGenericModel) model.clone();
        newModels.add(newModel);
        for (GJaxbNode node : newModel.getNode()) {
            for (GJaxbProperty prop : node.getProperty()) {
                if (prop.getValue().startsWith("[")) {
                    JSONArray array = GenericModelHelper.parsePropertyValueAsJSONArray(node, prop.getName());
                    if (array.length() > 0) {
                        JSONArray propsArray = GenericModelHelper.parsePropertyValueAsJSONArray(node, prop.getName());
                        // The first array element must itself be an array; it is read as the
                        // property's settings list, where the uncertainty flags live.
                        if (propsArray.optJSONArray(0) != null) {
                            List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(propsArray.getJSONArray(0));
                            if (GenericModelHelper.findProperty("uncertainlyMode", props) != null
                                    && GenericModelHelper.findProperty("uncertainlyMethod", props) != null) {
                                String mode = GenericModelHelper.findProperty("uncertainlyMode", props).getValue();
                                String method = GenericModelHelper.findProperty("uncertainlyMethod", props).getValue();
                                // Both flags must match exactly and case-sensitively; any other
                                // combination leaves the property untouched.
                                if (mode != null && !mode.isEmpty() && "UNCERTAINLY".equals(mode) && "RANGES".equals(method)) {
                                    // Mode becomes PRECISE even when the ranges list turns out
                                    // empty, in which case value is not rewritten. The ranges are
                                    // read from array, the snapshot parsed before this write.
                                    GenericModelHelper.setAttributeValueFromArrayProperty(node, prop.getName(), "uncertainlyMode", "PRECISE");
                                    JSONArray ranges = new JSONArray(
                                            GenericModelHelper.getAttributeValueFromArrayProperty((JSONArray) array.get(0), "ranges"));
                                    if (ranges.length() > 0) {
                                        AbstractImpedancePlugin impPlug = getImpedanceManager().getMetaImpedances()
                                                .get(prop.getName());
                                        if (impPlug.getMetaImpedanceModel().getType() == GJaxbImpedanceType.DOUBLE) {
                                            // The minimum starts from the first range's min; the
                                            // loop below also revisits index 0, which cannot
                                            // change the result. Mins "3.5", "1.2", "2" give 1.2.
                                            Double min = Double.parseDouble(GenericModelHelper.getAttributeValueFromArrayProperty(ranges.getJSONArray(0), "min"));
                                            for (int i = 0; i < ranges.length(); i++) {
                                                Double newMin = Double.parseDouble(GenericModelHelper.getAttributeValueFromArrayProperty(ranges.getJSONArray(i), "min"));
                                                if (newMin < min) {
                                                    min = newMin;
                                                }
                                            }
                                            // Double.toString formats the result, so a
                                            // whole-number minimum such as 2 is stored as "2.0".
                                            GenericModelHelper.setAttributeValueFromArrayProperty(node, prop.getName(), "value", min.toString());
                                        } else {
                                            // By default Integer
                                            Integer min = Integer.parseInt(GenericModelHelper.getAttributeValueFromArrayProperty(ranges.getJSONArray(0), "min"));
                                            for (int i = 0; i < ranges.length(); i++) {
                                                Integer newMin = Integer.parseInt(GenericModelHelper.getAttributeValueFromArrayProperty(ranges.getJSONArray(i), "min"));
                                                if (newMin < min) {
                                                    min = newMin;
                                                }
                                            }
                                            GenericModelHelper.setAttributeValueFromArrayProperty(node, prop.getName(), "value", min.toString());
                                        }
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
