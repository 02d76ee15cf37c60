/*
 * Produces one copy of a generic model in which each node property holding an uncertain set of
 * ranges is collapsed to one precise value, the largest "max" among those ranges. doGenerateModels
 * clones the input, walks every node's properties on the clone and rewrites matching ones in place
 * through GenericModelHelper. The impedance type that the inherited impedance manager registers
 * under the property's name decides whether the bounds are compared as doubles or as integers.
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

public class MaxImpedanceRangeStrategyPlugin extends AbstractImpedanceRangeStrategyPlugin {

    public MaxImpedanceRangeStrategyPlugin() throws Exception {
    }

    @Override
    public String getName() {
        return "max";
    }

    @Override
    public List<GJaxbGenericModel> doGenerateModels(GJaxbGenericModel model) {
        List<GJaxbGenericModel> newModels = new ArrayList<>();

        // Working on a clone leaves the caller's model unchanged; the returned list holds just
        // this one model.
        GJaxbGenericModel newModel = (GJaxbGenericModel) model.clone();
        newModels.add(newModel);

        for (GJaxbNode node : newModel.getNode()) {
            for (GJaxbProperty prop : node.getProperty()) {
                // Only values written as JSON arrays can carry the uncertainty attributes, so any
                // other property is skipped.
                if (prop.getValue().startsWith("[")) {
                    JSONArray array = GenericModelHelper.parsePropertyValueAsJSONArray(node, prop.getName());
                    if (array.length() > 0) {
                        JSONArray propsArray = GenericModelHelper.parsePropertyValueAsJSONArray(node,
                                prop.getName());
                        // The first element must itself be an array of attribute entries;
                        // converting it to properties lets mode and method be looked up by name.
                        if (propsArray.optJSONArray(0) != null) {
                            List<GJaxbProperty> props = GenericModelHelper
                                    .convertJSONArrayToPropertyList(propsArray.getJSONArray(0));

                            if (GenericModelHelper.findProperty("uncertainlyMode", props) != null
                                    && GenericModelHelper.findProperty("uncertainlyMethod", props) != null) {
                                String mode = GenericModelHelper.findProperty("uncertainlyMode", props).getValue();
                                String method = GenericModelHelper.findProperty("uncertainlyMethod", props).getValue();

                                // Only a value marked UNCERTAINLY with the RANGES method is
                                // collapsed; any other mode or method leaves the property as it
                                // was.
                                if (mode != null && !mode.isEmpty() && "UNCERTAINLY".equals(mode)
                                        && "RANGES".equals(method)) {

                                    // This write changes the node, but the ranges below are still
                                    // read from the array parsed before it.
                                    GenericModelHelper.setAttributeValueFromArrayProperty(node, prop.getName(),
                                            "uncertainlyMode", "PRECISE");

                                    // The ranges attribute is held as a JSON string, so it is
                                    // parsed again into an array whose entries are attribute
                                    // arrays, each with its own "max".
                                    JSONArray ranges = new JSONArray(GenericModelHelper
                                            .getAttributeValueFromArrayProperty((JSONArray) array.get(0), "ranges"));

                                    if (ranges.length() > 0) {
                                        AbstractImpedancePlugin impPlug = getImpedanceManager()
                                                .getMetaImpedances().get(prop.getName());

                                        if (impPlug.getMetaImpedanceModel().getType() == GJaxbImpedanceType.DOUBLE) {
                                            // The first range's max seeds the search, and the loop
                                            // checks index 0 again without effect; for maxes 2.5,
                                            // 7.0 and 4.1 the stored value becomes "7.0".
                                            Double max = Double
                                                    .parseDouble(GenericModelHelper.getAttributeValueFromArrayProperty(
                                                            ranges.getJSONArray(0), "max"));
                                            for (int i = 0; i < ranges.length(); i++) {
                                                Double newmax = Double
                                                        .parseDouble(GenericModelHelper.getAttributeValueFromArrayProperty(
                                                                ranges.getJSONArray(i), "max"));
                                                if (newmax > max) {
                                                    max = newmax;
                                                }
                                            }
                                            GenericModelHelper.setAttributeValueFromArrayProperty(node, prop.getName(),
                                                    "value", max.toString());

                                        } else {
                                            // Any type other than DOUBLE takes this branch: maxes
                                            // 3, 9 and 5 give "9", while a bound such as "9.5"
                                            // makes parseInt throw NumberFormatException.
                                            Integer max = Integer.parseInt(GenericModelHelper
                                                    .getAttributeValueFromArrayProperty(ranges.getJSONArray(0), "max"));
                                            for (int i = 0; i < ranges.length(); i++) {
                                                Integer newmax = Integer.parseInt(GenericModelHelper
                                                        .getAttributeValueFromArrayProperty(ranges.getJSONArray(i), "max"));
                                                if (newmax > max) {
                                                    max = newmax;
                                                }
                                            }
                                            GenericModelHelper.setAttributeValueFromArrayProperty(node, prop.getName(),
                                                    "value", max.toString());
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        // Nodes that had no matching property are returned exactly as they were cloned.
        return newModels;
    }

}
