package fr.belmerix.gind.forecast.projection;

import org.json.JSONObject;

/**
 * Valeur de probabilite d'un noeud telle que publiee par les regles : soit un
 * nombre, soit un objet JSON ({"theoricValue": {"precise": ...}} ou
 * {"value": ...}).
 */
public final class ProbabilityValue {

    private ProbabilityValue() {
    }

    /** Valeur numerique de la probabilite, null si absente ou illisible. */
    public static Double parse(String value) {
        if (value == null || value.isBlank()) {
            return null;
        }
        String v = value.trim();
        try {
            // In the JSON form, theoricValue is unwrapped first, and precise is preferred over
            // value. {"theoricValue":{"precise":0.4}} gives 0.4.
            if (v.startsWith("{")) {
                JSONObject o = new JSONObject(v);
                if (o.has("theoricValue")) {
                    o = o.getJSONObject("theoricValue");
                }
                if (o.has("precise")) {
                    return o.getDouble("precise");
                }
                if (o.has("value")) {
                    return o.getDouble("value");
                }
                return null;
            }
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
