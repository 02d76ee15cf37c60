/*
 * Produces one randomized copy of a generic model. It clones the input and walks every node
 * property whose value starts with "[". When the first entry of that JSON array has
 * uncertainlyMode UNCERTAINLY and uncertainlyMethod RANGES, the entry is switched to PRECISE and
 * given a value drawn from one randomly picked range. The impedance registered under the property
 * name decides the draw: a double for DOUBLE, an integer for every other type.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.impedances.GJaxbImpedanceType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONArray;

public class RandomImpedanceRangeStrategyPlugin extends AbstractImpedanceRangeStrategyPlugin {

    public RandomImpedanceRangeStrategyPlugin() throws Exception {
        super();
    }

    @Override
    public String getName() {
        return "random";
    }

    /**
     * Returns a list holding just the clone, whether or not any property was changed.
     */
    @Override
    public List<GJaxbGenericModel> doGenerateModels(GJaxbGenericModel model) {
        List<GJaxbGenericModel> newModels = new ArrayList<>();
        // All lookups and writes below go through newModel's nodes, never through the model passed
        // in.
        GJaxbGenericModel newModel = (GJaxbGenericModel) model.clone();
        newModels.add(newModel);

        // Parse All Nodes for searching known Impedances
        for (GJaxbNode node : newModel.getNode()) {

            for (GJaxbProperty prop : node.getProperty()) {

                // Fast skip
                if (prop.getValue().startsWith("[")) {

                    JSONArray array = GenericModelHelper.parsePropertyValueAsJSONArray(node, prop.getName());
                    if (array.length() > 0) {

                        JSONArray propsArray = GenericModelHelper.parsePropertyValueAsJSONArray(node, prop.getName());
                        // optJSONArray(0) yields null when the first element is not itself an
                        // array, so flat arrays are passed over here.
                        if (propsArray.optJSONArray(0) != null) {
                            List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(propsArray.getJSONArray(0));

                            // Both settings must exist, because their values are read straight
                            // from these lookups next.
                            if (GenericModelHelper.findProperty("uncertainlyMode", props) != null
                                    && GenericModelHelper.findProperty("uncertainlyMethod", props) != null) {
                                String mode = GenericModelHelper.findProperty("uncertainlyMode", props).getValue();
                                String method = GenericModelHelper.findProperty("uncertainlyMethod", props).getValue();

                                // The constant-first equals calls mean a null mode or method
                                // simply fails the test instead of throwing.
                                if (mode != null && !mode.isEmpty() && "UNCERTAINLY".equals(mode)
                                        && "RANGES".equals(method)) {
                                    // The mode flips to PRECISE before the ranges are checked, so
                                    // an entry whose ranges array is empty still ends up PRECISE
                                    // but receives no value.
                                    GenericModelHelper.setAttributeValueFromArrayProperty(node, prop.getName(), "uncertainlyMode",
                                            "PRECISE");

                                    // The ranges come from the first element of the parsed
                                    // property array, the same entry whose settings were just
                                    // read; each range is an array of properties carrying min and
                                    // max.
                                    JSONArray ranges = new JSONArray(
                                            GenericModelHelper.getAttributeValueFromArrayProperty((JSONArray) array.get(0), "ranges"));
                                    if (ranges.length() > 0) {
                                        // We have a real impedance, use registered one
                                        AbstractImpedancePlugin impPlug = getImpedanceManager().getMetaImpedances().get(prop.getName());

                                        // The upper bound is exclusive, so with three ranges the
                                        // index is 0, 1 or 2.
                                        int randomIndex = ThreadLocalRandom.current().nextInt(0, ranges.length());
                                        // Only the DOUBLE type takes a continuous draw; every
                                        // other type falls through to the integer branch.
                                        if (impPlug.getMetaImpedanceModel().getType() == GJaxbImpedanceType.DOUBLE) {
                                        	
                                            System.out.println("MIN " + GenericModelHelper.getAttributeValueFromArrayProperty(ranges.getJSONArray(randomIndex), "min").toString());
                                            System.out.println("MAX " + GenericModelHelper.getAttributeValueFromArrayProperty(ranges.getJSONArray(randomIndex), "max"));
                                            
                                            // nextDouble(min, max) needs min strictly below max,
                                            // otherwise it throws, and never returns max itself.
                                            // For example, min 1.5 and max 3.0 gives a value from
                                            // 1.5 up to but excluding 3.0, which then goes through
                                            // DoubleHelper.formatWith2Decimal.
                                            Double randomNum =  DoubleHelper.formatWith2Decimal(ThreadLocalRandom.current()
                                                    .nextDouble(Double.parseDouble(GenericModelHelper.getAttributeValueFromArrayProperty(ranges.getJSONArray(randomIndex), "min").toString()),
                                                    Double.parseDouble(GenericModelHelper.getAttributeValueFromArrayProperty(ranges.getJSONArray(randomIndex), "max"))));
                                            
                                            System.out.println("Assign Random " + randomNum);
                                            // The drawn number is stored as its string form in the
                                            // entry's value attribute.
                                            GenericModelHelper.setAttributeValueFromArrayProperty(node, prop.getName(), "value", randomNum.toString());

                                        } else {
                                            // The upper bound is inclusive, so min 2 and max 5
                                            // yields 2, 3, 4 or 5. The call requires min <= max, and
                                            // both values must parse as integers.
                                            Integer randomNum = (int) ThreadLocalRandom.current().nextLong(Integer.parseInt(GenericModelHelper.getAttributeValueFromArrayProperty(ranges.getJSONArray(randomIndex), "min").toString()),
                                                    Integer.parseInt(GenericModelHelper.getAttributeValueFromArrayProperty(ranges.getJSONArray(randomIndex), "max").toString()) + 1L);
                                            System.out.println("Assign Random " + randomNum);
                                            // Both bounds were parsed as ints, so the long drawn
                                            // between them fits in an int and the cast loses
                                            // nothing.
                                            GenericModelHelper.setAttributeValueFromArrayProperty(node, prop.getName(), "value", randomNum.toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The list holds exactly one model, the modified clone.
        return newModels;
    }
}
