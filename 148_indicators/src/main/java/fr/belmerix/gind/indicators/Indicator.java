/*
 * Converts indicator definitions and values between JAXB objects and JSON, and offers helpers over
 * value ranges. Each JSON conversion goes through the shared JSONJAXBContext instance, whose
 * output is keyed by the XML root element name. The toJSON methods therefore strip that wrapper
 * key, and parseJSONIndicatorValue adds it back before unmarshalling. The range and printing
 * helpers are static and read only their arguments, never the wrapped definition.
 */
package fr.belmerix.gind.indicators;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Indicator
{

    private GJaxbIndicatorDefinition definition = null;

    public Indicator(GJaxbIndicatorDefinition definition)
    {
        super();
        this.definition = definition;
    }

    public GJaxbIndicatorDefinition getDefinition()
    {
        return definition;
    }

    public JSONObject toJSON() throws Exception
    {
        // The marshalled JSON has indicatorDefinition as its top-level key, and getJSONObject
        // returns only the content under it.
        return new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(definition, false)).getJSONObject("indicatorDefinition");
    }

    public static JSONObject toJSON(GJaxbIndicatorValue indVal) throws Exception
    {
        if (indVal == null)
            return null;
        // A null value gives null instead of being marshalled; the indicatorValue wrapper key is
        // removed as in the definition variant.
        return new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(indVal)).getJSONObject("indicatorValue");
    }

    public static String toString(GJaxbIndicatorValue indVal) throws Exception
    {
        if (indVal == null)
            return null;
        return new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(indVal)).getJSONObject("indicatorValue").toString();
    }

    public static GJaxbIndicatorValue parseJSONIndicatorValue(String value) throws Exception
    {
        try
        {
            // The caller passes the bare value object, so wrapping it under indicatorValue
            // rebuilds the root element the unmarshaller expects.
            return (GJaxbIndicatorValue) JSONJAXBContext.getInstance().unmarshall("{\"indicatorValue\":" + value + "}",
                    GJaxbIndicatorValue.class);
        }
        catch (Exception e)
        {
            // The rejected input is printed next to the trace, and the caller still receives the
            // original exception.
            e.printStackTrace();
            System.out.println("indicator json value " + value);
            throw e;
        }
    }

    public static Float getMinValueInRanges(List<GJaxbRange> ranges)
    {
        // Starting at null means an empty list returns null; the first range seeds the result and
        // smaller mins replace it, so ranges [5,10] and [2,7] give 2.
        Float res = null;
        for (GJaxbRange r : ranges)
        {
            if (res == null)
                res = r.getMin();
            if (r.getMin() < res)
            {
                res = r.getMin();
            }
        }
        return res;
    }

    public static Float getMaxValueInRanges(List<GJaxbRange> ranges)
    {
        // Same pattern as the min helper, keeping the largest max: ranges [5,10] and [2,7] give
        // 10.
        Float res = null;
        for (GJaxbRange r : ranges)
        {
            if (res == null)
                res = r.getMax();
            if (r.getMax() > res)
            {
                res = r.getMax();
            }
        }
        return res;
    }

    public static String printIndicatorsValuesMap(Map<String, GJaxbIndicatorValue> indVals)
    {
        StringBuffer res = new StringBuffer();
        indVals.forEach((k, v) ->
        {
            res.append(k + ": ");
            // A precise theoric value is printed alone; otherwise each range is listed, so key a
            // with ranges [1,2] and [3,4] yields "a: [1.0, 2.0] [3.0, 4.0] ".
            if (v.getTheoricValue().isSetPrecise())
            {
                res.append(v.getTheoricValue().getPrecise());
            }
            else
            {
                for (GJaxbRange r : v.getTheoricValue().getRanges())
                {
                    res.append("[" + r.getMin() + ", " + r.getMax() + "] ");
                }
            }
            res.append("\n");
        });
        return res.toString();
    }

}
