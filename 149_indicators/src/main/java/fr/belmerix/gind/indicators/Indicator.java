/*
 * Wraps one indicator definition and gathers static helpers for indicator values. The definition
 * and the older value objects become JSON by marshalling them with the shared JSON JAXB context
 * and taking the object under their root element name. The newer value types go through
 * IndicatorValueHelper in both directions. Other helpers find the bounds of a range list, render a
 * map of values as log text, and combine two precise simulated values with an arithmetic operator.
 */
package fr.belmerix.gind.indicators;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbRange;
import fr.belmerix.gind.modeler.genericmodel.GJaxbSimulatedValue;
import fr.belmerix.gind.models.generic.modeler.generic_model.IndicatorValueHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Indicator {
    private static final Logger LOG = LoggerFactory.getLogger(Indicator.class.getName());

    /**
     * Set once by the constructor and never replaced; toJSON reads it.
     */
    private GJaxbIndicatorDefinition definition = null;

    public Indicator(GJaxbIndicatorDefinition definition) {
        this.definition = definition;
    }

    public GJaxbIndicatorDefinition getDefinition() {
        return definition;
    }

    /**
     * The marshalled text has the root element name as its only top-level key, so
     * getJSONObject("indicatorDefinition") returns the definition's own fields without the
     * wrapper.
     */
    public JSONObject toJSON() throws Exception {
        return new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(definition, false))
                .getJSONObject("indicatorDefinition");
    }

    /**
     * Like toString below, this returns null for a null value instead of throwing; it only turns
     * the helper's JSON string into an object.
     */
    public static JSONObject toJSON(GJaxbIndicatorValueType indVal) throws Exception {
        if (indVal == null) {
            return null;
        }
        return new JSONObject(IndicatorValueHelper.toIndicatorJSON(indVal));
    }

    public static String toString(GJaxbIndicatorValueType indVal) throws Exception {
        if (indVal == null) {
            return null;
        }
        return IndicatorValueHelper.toIndicatorJSON(indVal);
    }

    public static JSONObject toJSON(GJaxbIndicatorValue indVal) throws Exception {
        if (indVal == null) {
            return null;
        }
        // Same unwrapping as toJSON above, here under the "indicatorValue" key.
        return new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(indVal)).getJSONObject("indicatorValue");
    }

    public static String toString(GJaxbIndicatorValue indVal) throws Exception {
        if (indVal == null) {
            return null;
        }
        // Built from the unwrapped JSONObject, so the text carries no root key.
        return toJSON(indVal).toString();
    }

    public static GJaxbIndicatorValueType parseJSONIndicatorValue(String value) throws Exception {
        try {
            return IndicatorValueHelper.parseIndicatorValue(value);
        } catch (Exception e) {
            // The input is logged at debug and the same exception is rethrown, so callers still
            // see the failure.
            LOG.debug("Failed to parse indicator json value: {}", value);
            throw e;
        }
    }

    /**
     * The first range seeds res with its own min, so its comparison changes nothing; for ranges
     * [2,5] and [1,3] the result is 1. An empty list returns null.
     */
    public static Float getMinValueInRanges(List<GJaxbRange> ranges) {
        Float res = null;
        for (GJaxbRange r : ranges) {
            if (res == null) {
                res = r.getMin();
            }
            if (r.getMin() < res) {
                res = r.getMin();
            }
        }
        return res;
    }

    /**
     * Mirrors getMinValueInRanges using max: for [2,5] and [1,3] the result is 5, and an empty
     * list gives null.
     */
    public static Float getMaxValueInRanges(List<GJaxbRange> ranges) {
        Float res = null;
        for (GJaxbRange r : ranges) {
            if (res == null) {
                res = r.getMax();
            }
            if (r.getMax() > res) {
                res = r.getMax();
            }
        }
        return res;
    }

    /**
     * Writes one line per entry. A precise value is printed instead of ranges, and each range gets
     * its own bracket, e.g. "cost:  theoric_val[1.0, 3.0] ". An entry with neither value shows
     * only its key.
     */
    public static String printIndicatorsValuesMap(Map<String, GJaxbIndicatorValueType> indVals) {
        StringBuffer res = new StringBuffer();
        indVals.forEach((k, v) -> {
            res.append(k + ": ");
            if (v.isSetTheoricValue()) {
                if (v.getTheoricValue().isSetPrecise()) {
                    res.append(" theoric_val:" + v.getTheoricValue().getPrecise());
                } else {
                    for (GJaxbRange r : v.getTheoricValue().getRanges()) {
                        res.append(" theoric_val[" + r.getMin() + ", " + r.getMax() + "] ");
                    }
                }
            }
            if (v.isSetSimulatedValue()) {
                if (v.getSimulatedValue().isSetPrecise()) {
                    res.append(" simulated_val:" + v.getSimulatedValue().getPrecise());
                } else {
                    for (GJaxbRange r : v.getSimulatedValue().getRanges()) {
                        res.append(" simulated_val[" + r.getMin() + ", " + r.getMax() + "] ");
                    }
                }
            }
            res.append("\n");
        });
        return res.toString();
    }

    public static GJaxbIndicatorValueType calculate(GJaxbIndicatorValueType left_p, GJaxbIndicatorValueType right_p, String operator) {
        GJaxbIndicatorValueType res = new GJaxbIndicatorValueType();
        // The result always carries a simulated value object. Its precise field is set only when
        // both inputs have precise simulated values; otherwise it comes back empty.
        res.setSimulatedValue(new GJaxbSimulatedValue());

        if (left_p.isSetSimulatedValue() && right_p.isSetSimulatedValue()) {
            if (left_p.getSimulatedValue().isSetPrecise() && right_p.getSimulatedValue().isSetPrecise()) {
                Float left = left_p.getSimulatedValue().getPrecise();
                Float right = right_p.getSimulatedValue().getPrecise();
                // The operator is checked only in this branch, so an unknown operator throws only
                // when both precise values exist.
                switch (operator) {
                    case "+":
                        res.getSimulatedValue().setPrecise(left + right);
                        break;
                    case "-":
                        res.getSimulatedValue().setPrecise(left - right);
                        break;
                    case "*":
                        res.getSimulatedValue().setPrecise(left * right);
                        break;
                    // Float division: 6 / 3 gives 2.0, and dividing by 0 gives Infinity or NaN
                    // instead of an exception.
                    case "/":
                        res.getSimulatedValue().setPrecise(left / right);
                        break;
                    default:
                        throw new IllegalArgumentException("Unexpected value: " + operator);
                }
            }
        }

        return res;
    }

}
